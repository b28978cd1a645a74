/*
 * Hosts three tabs for one lease order: order detail, payment and refund, and operation diary.
 * Each tab fragment is built from the order or its id, and the tab titles come from createTitle in
 * the same order.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.velvenor.managesystem.base.BasePagerActivity;
import com.velvenor.managesystem.entity.LeaseMainList;
import com.velvenor.managesystem.entity.PayAndBackParams;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.UUID;

public class LeaseOrderPagerActivity extends BasePagerActivity {
    private static final String EXTRA_ITEM = LeaseOrderPagerActivity.class.getSimpleName() + ".EXTRA_ITEM";
    private String mLeaseId;
    private LeaseMainList mLeaseItem;

    /**
     * Starting through the target fragment sends the result to that fragment's onActivityResult
     * under requestCode; with a null fragment or activity nothing is started.
     */
    public static void start(Fragment targetFragment, Activity activity, LeaseMainList item, int requestCode) {
        if (targetFragment == null || activity == null) {
            return;
        }
        Intent intent = new Intent(activity, LeaseOrderPagerActivity.class);
        intent.putExtra(EXTRA_ITEM, item);
        targetFragment.startActivityForResult(intent, requestCode);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order and its id are read before super.onCreate, so they are already set if the base
        // class builds the tabs during its own onCreate.
        mLeaseItem = (LeaseMainList) getIntent().getSerializableExtra(EXTRA_ITEM);
        if (mLeaseItem != null) {
            mLeaseId = mLeaseItem.getId();
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected Fragment createFragmentOne() {
        return LeaseOrderDetailFragment.newInstance(mLeaseItem);
    }

    @Override
    protected Fragment createFragmentTwo() {
        // The payment tab gets one new UUID entry with amount "0", editable so the amount can be
        // typed in, and money type "5", the same type the detail fragment uses for the lease
        // payment.
        PayAndBackParams params = new PayAndBackParams();
        params.setId(UUID.randomUUID().toString());
        params.setMainId(mLeaseId);
        params.setPayMuch(String.valueOf(0));
        params.setEditable(true);
        params.setMoneyType(String.valueOf(5));
        // Without an order the booking number is an empty string.
        params.setBookOrderNo(mLeaseItem != null ? mLeaseItem.getOrderNo() : "");
        params.setOrderType("lease");
        return PayAndBackFragment.newInstance(params, new PayAndBackFragment());
    }

    @Override
    public Fragment createFragmentThree() {
        // The diary tab is limited to this order's id.
        return LocaleWorkQueryCountDiaryListFragment.newInstanceForId(mLeaseId);
    }

    @Override
    protected int[] createTitle() {
        // The titles must stay in the same order as createFragmentOne, Two and Three.
        return new int[]{R.string.orderDetail, R.string.payAndRefund, R.string.operationDiary};
    }
}
