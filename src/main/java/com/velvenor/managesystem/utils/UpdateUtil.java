package com.velvenor.managesystem.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.RequestManager;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.VersionUpdate;
import com.velvenor.managesystem.ui.UpdateDialogFragment;
import com.velvenor.managesystem.zhibaoyun.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the server for a version newer than the installed one. The server answers with that
 * version in its rows, or with no rows when the app is up to date; a newer version is offered in
 * UpdateDialogFragment, which downloads and installs it.
 */
public class UpdateUtil {

    private static final String CHECK_PATH = "/velvenorUI/orgAndAuthority/standard/MobileManager/mobileVersionManager/checkVersion.ht";

    /**
     * @param showResult whether "already the newest version" and network errors are shown; the
     *                   check on the home screen runs silently
     */
    public static void checkUpdate(final Fragment fragment, final boolean showResult) {
        final FragmentActivity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        final Map<String, String> params = new HashMap<>();
        params.put("versionCode", String.valueOf(MyUtils.getVersionCode(activity)));
        params.put("versionName", MyUtils.getVersionName(activity));
        VolleyResponse response = new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) throws JSONException {
                JSONArray rows = new JSONObject(response).optJSONArray("rows");
                if (rows == null || rows.length() == 0) {
                    if (showResult) {
                        ToastUtil.show(R.string.isLatestVersion);
                    }
                    return;
                }
                VersionUpdate versionUpdate = new Gson().fromJson(rows.getJSONObject(0).toString(), VersionUpdate.class);
                UpdateDialogFragment dialog = UpdateDialogFragment.newInstance(versionUpdate);
                // null while the dialog is already shown or a download is running
                if (dialog != null && fragment.isAdded()) {
                    dialog.show(fragment.getFragmentManager(), UpdateDialogFragment.class.getSimpleName());
                }
            }

            @Override
            public void onVolleyError(VolleyError error) {
            }

            @Override
            public boolean ifToastError() {
                return showResult;
            }

            @Override
            protected void onJsonException() {
                if (showResult) {
                    super.onJsonException();
                }
            }
        };
        StringRequest request = new StringRequest(Request.Method.POST, ApiConst.getUrl(CHECK_PATH), response, response) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return params;
            }
        };
        request.setRetryPolicy(RequestManager.getRetryPolicy());
        request.setTag(activity);
        RequestManager.getInstance(activity).addRequest(request);
    }
}
