/*
 * A two-tab pager for one customer: a BillListFragment and a ContractReceiptListFragment, each
 * created with the customer id taken from the EXTRA_CUSTOMER_ID intent extra.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.velvenor.managesystem.base.BasePagerActivity;
import com.velvenor.managesystem.zhibaoyun.R;

public class ContractPagerActivity extends BasePagerActivity {
    private int[] titleIds = {R.string.buySellContract, R.string.contractList};

    @Override
    protected Fragment createFragmentOne() {
        // The created fragments are also kept in fields of this activity.
        billFragment = BillListFragment.newInstance(customerId);
        return billFragment;
    }

    @Override
    protected Fragment createFragmentTwo() {
        receiptFragment = ContractReceiptListFragment.newInstance(customerId);
        return receiptFragment;
    }

    @Override
    protected int[] createTitle() {
        return titleIds;
    }

    private BillListFragment billFragment;
    private ContractReceiptListFragment receiptFragment;
    private String customerId;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so the id is set if the base class builds the fragments
        // during its own onCreate; otherwise both fragments would receive null.
        customerId = getIntent().getStringExtra("com.velvenor.managesystem.ui.EXTRA_CUSTOMER_ID");
        super.onCreate(savedInstanceState);
    }
}
