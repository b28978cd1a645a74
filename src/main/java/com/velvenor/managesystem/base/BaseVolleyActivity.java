package com.velvenor.managesystem.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.velvenor.managesystem.common.MyApplication;
import com.velvenor.managesystem.common.RequestManager;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.BaseParams;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 所有界面的父类: 通过Volley发送POST请求, 并从Intent中读取上一个界面传来的BaseParams
 */
public class BaseVolleyActivity extends AppCompatActivity {
    /**
     * The role type of the home menu function that was opened last. Every request carries it as
     * "roleTypeFlag" so the server filters the data of that function by the user's role.
     */
    private static String roleTypeFlag = "";
    public BaseParams mBaseParams;
    /**
     * This activity, for code in listeners and handlers that needs it.
     */
    public BaseVolleyActivity mActivity;

    public static void setRoleTypeFlag(String flag) {
        roleTypeFlag = flag == null ? "" : flag;
    }

    /**
     * Opens cls for a result with params under BaseFragment.EXTRA_PARAMS. The result comes back to
     * activity's onActivityResult with requestCode.
     */
    public static void newInstance(Activity activity, Class<?> cls, BaseParams params, int requestCode) {
        activity.startActivityForResult(createIntent(activity, cls, params), requestCode);
    }

    /**
     * As above, but the result comes back to the fragment's onActivityResult.
     */
    public static void newInstance(Fragment fragment, Class<?> cls, BaseParams params, int requestCode) {
        fragment.startActivityForResult(createIntent(fragment.getActivity(), cls, params), requestCode);
    }

    /**
     * As above, with the activity named by its full class name, as the home menu's functions keep
     * it.
     */
    public static void newInstance(Activity activity, String className, BaseParams params, int requestCode) throws ClassNotFoundException {
        newInstance(activity, Class.forName(className), params, requestCode);
    }

    /**
     * Opens cls from outside an activity (a receiver or a service), in a new task, with no result.
     */
    public static void newInstanceForOutside(Context context, Class<?> cls, BaseParams params) {
        Intent intent = createIntent(context, cls, params);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static Intent createIntent(Context context, Class<?> cls, BaseParams params) {
        Intent intent = new Intent(context, cls);
        if (params != null) {
            intent.putExtra(BaseFragment.EXTRA_PARAMS, params);
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mActivity = this;
        super.onCreate(savedInstanceState);
        Serializable extra = getIntent().getSerializableExtra(BaseFragment.EXTRA_PARAMS);
        // mBaseParams is never null, so subclasses can read it without a check.
        if (extra instanceof BaseParams) {
            mBaseParams = (BaseParams) extra;
        } else {
            mBaseParams = new BaseParams();
        }
    }

    /**
     * Posts params to url (a full address from ApiConst) as a form. The answer goes to response,
     * on the main thread; the request is cancelled when this activity is destroyed.
     */
    public void volleyPost(String url, Map<String, String> params, VolleyResponse response) {
        volleyPost(url, params, response, false, false);
    }

    /**
     * shouldCache lets Volley answer from its cache; retry sends the request once more after a
     * timeout.
     */
    public void volleyPost(String url, Map<String, String> params, VolleyResponse response, boolean shouldCache, boolean retry) {
        final Map<String, String> body = new HashMap<>();
        if (params != null) {
            // A form has no null value: a parameter without a value is left out.
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    body.put(entry.getKey(), entry.getValue());
                }
            }
        }
        if (!TextUtils.isEmpty(roleTypeFlag) && !body.containsKey("roleTypeFlag")) {
            body.put("roleTypeFlag", roleTypeFlag);
        }
        StringRequest request = new StringRequest(Request.Method.POST, url, response, response) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return body;
            }
        };
        request.setShouldCache(shouldCache);
        request.setRetryPolicy(retry ? new DefaultRetryPolicy(RequestManager.getRetryPolicy().getCurrentTimeout(), 1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT) : RequestManager.getRetryPolicy());
        request.setTag(this);
        // A BaseVolleyActivity made with new (WebSoketManger) has no context of its own.
        RequestManager.getInstance(getBaseContext() == null ? MyApplication.getContext() : getApplicationContext())
                .addRequest(request);
    }

    @Override
    protected void onDestroy() {
        RequestManager.cancelAll(this);
        super.onDestroy();
    }
}
