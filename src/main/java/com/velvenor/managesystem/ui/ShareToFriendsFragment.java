/*
 * Asks the version check for the newest package and turns its id into a download address. That
 * address is shown as a QR code and shared as plain text from the menu. downloadUrl links the two
 * paths: it stays null until a response with at least one row arrives, and until then the share
 * item only shows the empty-data toast.
 */
package com.velvenor.managesystem.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.VersionUpdate;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * 分享给朋友: 显示最新版本安装包下载地址的二维码, 分享菜单把下载地址发给别的应用。
 * The latest version comes from the same version check as the update, asked with version 0.
 */
public class ShareToFriendsFragment extends GenerateCodeFragment {
    private static final String CHECK_PATH = "/velvenorUI/orgAndAuthority/standard/MobileManager/mobileVersionManager/checkVersion.ht";
    private static final String DOWNLOAD_PATH = "/velvenorUI/orgAndAuthority/standard/MobileManager/mobileVersionManager/downLoadApkFile.ht";
    /**
     * Set only by a successful version response; read by the share menu item.
     */
    private String downloadUrl;

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        setBack(true);
        setTitleCustom(R.string.shareToFriends);
        loadLatestVersion();
    }

    private void loadLatestVersion() {
        HashMap<String, String> params = new HashMap<>();
        params.put("versionCode", "0");
        params.put("versionName", "");
        // Version code 0 with an empty name is lower than any published version, so the check
        // answers with the latest one.
        mActivity.volleyPost(ApiConst.getUrl(CHECK_PATH), params, new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) throws JSONException {
                // The body is parsed before the isAdded check, so a malformed response still
                // throws JSONException here.
                JSONArray rows = new JSONObject(response).optJSONArray("rows");
                // The answer can arrive after the fragment has left its activity, and the toast
                // and image view below need it attached.
                if (!isAdded()) {
                    return;
                }
                if (rows == null || rows.length() == 0) {
                    ToastUtil.show(R.string.empty_data);
                    return;
                }
                // Only the first row is used; any further rows are ignored.
                VersionUpdate version = new Gson().fromJson(rows.getJSONObject(0).toString(), VersionUpdate.class);
                // For a version with id 42, the address is the server path from ApiConst.getUrl
                // followed by "?id=42".
                downloadUrl = ApiConst.getUrl(DOWNLOAD_PATH) + "?id=" + version.getId();
                try {
                    ivQRcodeGenerateCode.setVisibility(View.VISIBLE);
                    ivQRcodeGenerateCode.setImageBitmap(createQRCode(downloadUrl));
                } catch (Exception e) {
                    LogUtil.error("generate qrcode error", e);
                }
            }

            // A failed request shows nothing and leaves downloadUrl null.
            @Override
            public void onVolleyError(VolleyError error) {
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The item's id is Menu.FIRST, which onOptionsItemSelected matches.
        menu.add(Menu.NONE, Menu.FIRST, Menu.NONE, R.string.shareToFriends).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == Menu.FIRST) {
            if (MyStringUtil.isEmpty(downloadUrl)) {
                ToastUtil.show(R.string.empty_data);
            } else {
                // ACTION_SEND with text/plain goes through a chooser, so the user picks the
                // receiving app each time.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, downloadUrl);
                startActivity(Intent.createChooser(intent, getString(R.string.shareToFriends)));
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
