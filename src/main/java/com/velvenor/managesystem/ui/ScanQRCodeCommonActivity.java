/*
 * Shows the decoded text, or a notice that it is empty, in the dialog instead of returning it, so
 * the scanner stays open.
 */
package com.velvenor.managesystem.ui;

import com.velvenor.managesystem.utils.MyStringUtil;

public class ScanQRCodeCommonActivity extends ScanQRCodeActivity {
    @Override
    protected void processResult(String result)
    {
        if(MyStringUtil.isEmpty(result))
        {
            showMessage("二维码信息为空!");
        }else
        {
            showMessage(result);
        }

    }
}
