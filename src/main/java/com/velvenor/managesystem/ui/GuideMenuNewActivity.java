/*
 * Shows the home-screen host activity and, as it is created, pushes the user's alias and tags to
 * JPush and saves two server settings into shared preferences. onCreate posts the stored job
 * number and member code to a Handler. The Handler turns message 1001 into an alias call and
 * message 1002 into a tag-set call on JPushInterface. A location listener reposts both messages on
 * each fix, and the JPush callback reposts the alias a minute after error 6002. Back must be
 * pressed twice within two seconds to exit the app.
 */
package com.velvenor.managesystem.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.amap.api.location.AMapLocation;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.velvenor.managesystem.base.Base;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.AppManager;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.Internal;
import com.velvenor.managesystem.utils.LocationUtil;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.utils.SharedPreferencesUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import org.json.JSONException;

public class GuideMenuNewActivity extends SingleFragmentActivity {

    /**
     * Builds the intent that opens this screen. With SINGLE_TOP and CLEAR_TOP together, if an
     * instance is already in the task, the activities above it are finished and that instance
     * receives the intent in onNewIntent instead of being recreated.
     */
    protected static Intent newIntent(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, GuideMenuNewActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    @Override
    protected Fragment createFragment() {
        return new GuideMenuNewFragment();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        fetchGpsInterval();
        fetchSystemConstant();
        sendUserMessages();
        // Must be set before the queued messages run, because handleMessage reads mActivity for
        // the push-enabled and version checks. The messages are handled only after onCreate
        // returns to the looper, so this assignment comes first.
        this.mActivity = this;
        requestLocation();
        super.onCreate(savedInstanceState);
    }

    private void requestLocation() {
        // Each successful fix re-sends both the alias and the tags. A failed fix is ignored.
        LocationUtil.getInstance(this).setListener(new LocationUtil.SimpleCustomLocationListener() {
            @Override
            public void onLocated(AMapLocation aMapLocation) {
                LogUtil.info("customLocation=" + aMapLocation.getLatitude() + ",long=" + aMapLocation.getLongitude());
                GuideMenuNewActivity.this.sendUserMessages();
            }

            @Override
            public void onFailed() {
            }
        }).start();
    }

    /**
     * Queues message 1001 with the job number and message 1002 with the member code. Either one is
     * skipped, with only a log line, when its value is null or empty, so the alias and the tags
     * update independently.
     */
    private void sendUserMessages() {
        String jobNumber = CurrentUser.newInstance(this).getJobNumber();
        if (!TextUtils.isEmpty(jobNumber)) {
            this.handler.sendMessage(this.handler.obtainMessage(1001, jobNumber));
        } else {
            LogUtil.info("jobNO不能为空");
        }
        String memberCode = CurrentUser.newInstance(this).getMemberCode();
        if (!TextUtils.isEmpty(memberCode)) {
            this.handler.sendMessage(this.handler.obtainMessage(1002, memberCode));
        } else {
            LogUtil.info("memberCode不能为空");
        }
    }

    /**
     * Shared by both handler branches, so the results of alias calls and tag calls all arrive at
     * this one callback.
     */
    private final TagAliasCallback tagAliasCallback = new MyTagAliasCallback();

    private class MyTagAliasCallback implements TagAliasCallback {
        private MyTagAliasCallback() {
        }

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            // Code 0 is logged with the alias and tags, 6002 schedules a retry, and any other code
            // is only logged as a warning.
            switch (code) {
                case 0:
                    LogUtil.info(MyStringUtil.concat(new String[]{"设置标签和别名成功", ",", alias, ",",
                            MyStringUtil.valueOf(tags)}));
                    return;
                case 6002:
                    // retry setting the alias after a minute
                    LogUtil.info("设置标签和别名失败,将在60秒后重试");
                    // Reposts message 1001 carrying the alias reported here. After 60000 ms it
                    // goes back through the alias branch of the handler, including that branch's
                    // push-enabled check.
                    GuideMenuNewActivity.this.handler.sendMessageDelayed(
                            GuideMenuNewActivity.this.handler.
                                    obtainMessage(1001, alias), 60000);
                    return;
                default:
                    LogUtil.warn("设置标签和别名失败,错误码为 = " + code);
                    return;
            }
        }
    }

    /**
     * Time of the last Back press that showed the exit toast. It is 0 until then, so the first
     * press always shows the toast.
     */
    private long lastBackPressTime;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Example: a press at t=10000 ms shows the toast. A second press at 11500 ms (1500
                // apart) exits through AppManager. A press at 12500 ms (2500 apart) shows the
                // toast again and restarts the window. Returning true consumes Back, so the
                // default handling does not finish the activity.
                if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                    Toast.makeText(this, R.string.sure_to_exit, Toast.LENGTH_SHORT).show();
                    lastBackPressTime = System.currentTimeMillis();
                } else {
                    AppManager.getInstance().exit();
                }
                result = true;
                break;
            default:
                result = super.onKeyDown(keyCode, event);
                break;
        }
        return result;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Posts with no parameters and stores the returned interval under INTERNAL_TIME. An empty
     * body, which Gson parses to null, leaves the stored value as it was. Malformed JSON and
     * network errors are only logged.
     */
    private void fetchGpsInterval() {
        String url = ApiConst.getUrl("/platform/mobile/mobileTask/getGPSLocatInteval.ht");
        this.volleyPost(url, new HashMap<String, String>(), new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) throws JSONException {
                try {
                    final Gson gson = new Gson();
                    Internal internal = gson.fromJson(response, Internal.class);
                    if (internal != null) {
                        int inteval = internal.getInteval();
                        SharedPreferencesUtil.putInt(GuideMenuNewActivity.this, "INTERNAL_TIME", inteval);
                    }
                } catch (JsonSyntaxException e) {
                    LogUtil.error("FragmentActivity", "TimeInternalJsonerror", e);

                }
            }

            @Override
            public void onVolleyError(VolleyError volleyError) {
                LogUtil.error("FragmentActivity", "TimeInternalError", volleyError);
            }
        });
    }

    /**
     * Stores the message returned for constantKey "planEvaluKey" under "KEY_PLAN_EVALUATE". An
     * empty body, which Gson parses to null, keeps the stored value. Errors raise no toast and are
     * ignored.
     */
    private void fetchSystemConstant() {
        String url = ApiConst.getUrl("/velvenorUI/planAndAssessInCloud/standard/RPlanManager/rPlanManager/getSystemConstant.ht");
        final ParamsNotEmpty notEmpty = new ParamsNotEmpty();
        notEmpty.put("constantKey", "planEvaluKey");
        volleyPost(url, notEmpty.getParams(), new VolleyResponse() {
            @Override
            public void onVolleyError(VolleyError error) {

            }

            @Override
            public boolean ifToastError() {
                return false;
            }

            @Override
            public void onVolleyResponse(String response) throws JSONException {
                Base base = new Gson().fromJson(response, Base.class);
                if (base != null) {
                    SharedPreferencesUtil.putString(GuideMenuNewActivity.this, "KEY_PLAN_EVALUATE",
                            base.getMessage());
                }
            }
        });
    }

    /**
     * Built with the no-argument constructor while the activity is constructed, so its messages
     * run on that thread's looper.
     */
    private final Handler handler = new MyHandler();

    // 1001 sets the push alias, 1002 sets the push tags
    @SuppressLint("HandlerLeak")
    private class MyHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1001:
                    LogUtil.debug("在handler中设置别名");
                    String alias = "";
                    // When push is disabled the alias stays the empty string instead of the job
                    // number. Tags are passed as null in this branch.
                    if (MyUtils.isPushEnabled(mActivity)) {
                        alias = (String) msg.obj;
                    }
                    JPushInterface.setAliasAndTags(getApplicationContext(), alias, null, tagAliasCallback);
                    break;
                case 1002:
                    LogUtil.debug("在handler中设置标签");
                    // LinkedHashSet keeps insertion order and drops repeats, so a value equal to
                    // an earlier tag appears once. The province is added exactly as CurrentUser
                    // returns it.
                    Set<String> tags = new LinkedHashSet<>();
                    tags.add((String) msg.obj);
                    tags.add("android");
                    tags.add("weijia");
                    tags.add("release");
                    tags.add(MyStringUtil.valueOf(MyUtils.getVersionCode(mActivity)));
                    tags.add(MyUtils.getVersionName(mActivity));
                    CurrentUser currentUser = CurrentUser.newInstance(GuideMenuNewActivity.this);
                    String province = currentUser.getProvince();
                    tags.add(province);
                    // With push disabled, the collected tags are discarded and an empty set is
                    // sent. The alias is null in this branch.
                    if (!MyUtils.isPushEnabled(mActivity)) {
                        tags = new LinkedHashSet<>();
                    }
                    JPushInterface.setAliasAndTags(getApplicationContext(), null, tags, tagAliasCallback);
                    break;
                default:
                    LogUtil.info("未处理的信息: " + msg.what);
                    break;
            }
        }
    }
}
