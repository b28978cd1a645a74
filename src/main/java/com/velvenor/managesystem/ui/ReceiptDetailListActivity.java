/*
 * Hosts a ReceiptDetailListFragment for the RProInvoiceRecd passed as a serializable extra, and
 * routes the back button to that fragment.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.RProInvoiceRecd;

public class ReceiptDetailListActivity extends TableHeaderActivity {
    private ReceiptDetailListFragment fragment;

    @Override
    protected Fragment createFragment() {
        RProInvoiceRecd receipt = (RProInvoiceRecd) getIntent().getSerializableExtra("com.velvenor.managesystem.ui.EXTRA_RECEIPT");
        fragment = ReceiptDetailListFragment.newInstance(receipt);
        return fragment;
    }

    @Override
    public void onBackPressed() {
        // Back is handed entirely to the fragment; the activity's own onBackPressed is never
        // called here.
        fragment.navigateBack();
    }
}
