/*
 * Shows one appointment order in three tabs: its detail, its received-order log and its operation
 * diary. onCreate reads the order from the intent before super.onCreate, so orderInfo and orderId
 * are already set when the base class runs. The createFragment methods then pass the order, or
 * only its id, to each tab.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.velvenor.managesystem.base.BasePagerActivity;
import com.velvenor.managesystem.entity.BookOrderInfo;
import com.velvenor.managesystem.zhibaoyun.R;

public class AppointmentOrderPagerActivity extends BasePagerActivity {
    private BookOrderInfo orderInfo;
    /**
     * Stays null when no order was passed, and then the log and diary tabs receive null.
     */
    private String orderId;

    public static void launch(Fragment fragment, Activity activity, BookOrderInfo info,
                              int requestCode) {
        // Nothing is started if either argument is null. The result is delivered to the fragment,
        // not the activity.
        if (fragment == null || activity == null) {
            return;
        }
        Intent intent = new Intent(activity, AppointmentOrderPagerActivity.class);
        intent.putExtra("com.velvenor.intelligentFarmbyWJ.EXTRA_TASK", info);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        orderInfo = (BookOrderInfo) getIntent().getSerializableExtra("com.velvenor.intelligentFarmbyWJ.EXTRA_TASK");
        if (orderInfo != null) {
            orderId = orderInfo.getId();
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected Fragment createFragmentOne() {
        return AppointmentOrderDetailFragment.newInstance(orderInfo);
    }

    @Override
    protected Fragment createFragmentTwo() {
        return ReceviceOrderLogListFragment.newInstance(orderId);
    }

    @Override
    public Fragment createFragmentThree() {
        return LocaleWorkQueryCountDiaryListFragment.newInstanceForId(orderId);
    }

    @Override
    protected int[] createTitle() {
        // The titles follow the same order as fragments one, two and three.
        return new int[]{R.string.orderDetail, R.string.hasReceivedOrderList,
                R.string.operationDiary};
    }
}
