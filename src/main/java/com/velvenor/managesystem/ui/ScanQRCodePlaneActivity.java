/*
 * Reads the scanned text as RDeviceList JSON and opens PlaneDetailActivity with that device
 * wrapped in BaseParams.
 */
package com.velvenor.managesystem.ui;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.BaseParams;
import com.velvenor.managesystem.entity.RDeviceList;
import com.velvenor.managesystem.utils.MyStringUtil;

public class ScanQRCodePlaneActivity extends ScanQRCodeActivity {
    @Override
    protected void processResult(String result) {
        if (MyStringUtil.isEmpty(result)) {
            showMessage("二维码信息为空!");
            return;
        }
        // On a JSON syntax error device stays null. The parse-error dialog is requested first, and
        // the message that follows is dropped because showMessage ignores calls while the dialog
        // is showing.
        RDeviceList device = null;
        try {
            device = new Gson().fromJson(result, RDeviceList.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            showMessage("解析设备信息异常!");
        }
        if (device == null || MyStringUtil.isEmpty(device.getId())) {
            showMessage("无法获取设备信息!");
            return;
        }
        BaseParams params = new BaseParams();
        params.setItem(device);
        BaseVolleyActivity.newInstance(this, PlaneDetailActivity.class, params, 0);
    }
}
