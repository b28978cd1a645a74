/*
 * Hosts ReceiptInfoFragment, built from the receipt serialized in the launching intent, which is
 * null when that extra is absent.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.RProInvoiceRecd;

public class ReceiptInfoActivity extends SingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        return ReceiptInfoFragment.newInstance((RProInvoiceRecd) getIntent().getSerializableExtra("com.velvenor.managesystem.ui.EXTRA_RECEIPT"));
    }
}
