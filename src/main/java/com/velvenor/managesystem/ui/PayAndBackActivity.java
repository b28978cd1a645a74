/*
 * Opens the payment and refund page in detail mode. It reuses the incoming params when they are
 * PayAndBackParams, otherwise creates a fresh set, and overrides their title and page type before
 * creating PayAndBackFragment.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.PayAndBackParams;
import com.velvenor.managesystem.zhibaoyun.R;

public class PayAndBackActivity extends SingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        PayAndBackParams payAndBackParams = !(mBaseParams instanceof PayAndBackParams) ? new
                PayAndBackParams() : (PayAndBackParams) mBaseParams;
        payAndBackParams.setTitle(getString(R.string.payAndRefund));
        payAndBackParams.setPageType("detail");
        return PayAndBackFragment.newInstance(payAndBackParams, new PayAndBackFragment());
    }
}
