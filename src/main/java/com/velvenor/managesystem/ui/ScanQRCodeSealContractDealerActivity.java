/*
 * Turns a scanned device QR code into a dealer seal-contract id. The scanned text is parsed as
 * RDeviceList JSON, the device id is posted to the server, and the reply decides what happens
 * next. A result of 1 returns the contract id under EXTRA_RESULT with RESULT_OK and closes the
 * scanner; a result of 0 shows the server's message and leaves the scanner open.
 */
package com.velvenor.managesystem.ui;

import android.content.Intent;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.PlanStatusOriginal;
import com.velvenor.managesystem.entity.RDeviceList;
import com.velvenor.managesystem.utils.DialogUtil;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.zhibaoyun.R;

import org.json.JSONException;

public class ScanQRCodeSealContractDealerActivity extends ScanQRCodeActivity {
    @Override
    protected void processResult(String result) {
        if (MyStringUtil.isEmpty(result)) {
            showMessage("二维码信息为空!");
            return;
        }
        // A JSON syntax error leaves device null and falls through to the check below; that
        // check's message is dropped while the parse-error dialog is showing.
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
        loadDealerContract(device);
    }

    private void loadDealerContract(RDeviceList device) {

        // processResult has already returned on a null device, so this check always passes here.
        if (device != null) {
            String url = ApiConst.getFullUrl("/velvenorUI/intelligentFarmbyWJ/standard/dealerUserSealContract/dealerUserSealContract/appDealerQrCode.ht");
            ParamsNotEmpty params = new ParamsNotEmpty();
            params.put("deviceId", device.getId());
            // The loading indicator appears before the post and is dismissed in the error and
            // response callbacks.
            DialogUtil.showLoading(this);
            volleyPost(url, params.getParams(), new VolleyResponse() {
                @Override
                public void onVolleyError(VolleyError error) {
                    DialogUtil.dismissLoading(ScanQRCodeSealContractDealerActivity.this);
                }

                @Override
                protected void onJsonException() {
                    ScanQRCodeSealContractDealerActivity.this.showMessage(ScanQRCodeSealContractDealerActivity.this.getString(R.string.wrong_data));
                }

                @Override
                public void onVolleyResponse(String response) throws JSONException {
                    DialogUtil.dismissLoading(ScanQRCodeSealContractDealerActivity.this);
                    // Result codes other than 1 and 0 only dismiss the loading indicator and leave
                    // the scanner waiting.
                    PlanStatusOriginal contract = new Gson().fromJson(response, PlanStatusOriginal.class);
                    if (contract.getResult() == 1) {
                        Intent intent = new Intent();
                        intent.putExtra(ScanQRCodeActivity.EXTRA_RESULT, contract.getContractId());
                        // Closing with RESULT_OK hands the contract id to the screen that started
                        // this scanner for a result.
                        ScanQRCodeSealContractDealerActivity.this.mActivity.setResult(RESULT_OK, intent);
                        ScanQRCodeSealContractDealerActivity.this.mActivity.finish();
                    }
                    if (contract.getResult() == 0) {
                        ScanQRCodeSealContractDealerActivity.this.showMessage(contract.getMessage());
                    }
                }
            });
        }
    }
}
