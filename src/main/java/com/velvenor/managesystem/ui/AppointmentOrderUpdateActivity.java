/*
 * Hosts AppointmentOrderUpdateFragment for the order passed in the intent, or for null when a new
 * order is being created. launch starts the screen from a fragment so that the fragment receives
 * the result.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.BookOrderInfo;

public class AppointmentOrderUpdateActivity extends SingleFragmentActivity {
    private BookOrderInfo orderInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Null when launched from the list's add item, which passes no order.
        orderInfo = (BookOrderInfo) getIntent().getSerializableExtra("com.velvenor.intelligentFarmbyWJ.EXTRA_ITEM");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected Fragment createFragment() {
        return AppointmentOrderUpdateFragment.newInstance(orderInfo);
    }

    public static void launch(Fragment fragment, Activity activity, BookOrderInfo orderInfo,
                              int requestCode) {
        // Nothing is started if either argument is null. The caller uses requestCode to tell the
        // result apart, for example 3 from the list or 1 from the detail screen.
        if (fragment == null || activity == null) {
            return;
        }
        Intent intent = new Intent(activity, AppointmentOrderUpdateActivity.class);
        intent.putExtra("com.velvenor.intelligentFarmbyWJ.EXTRA_ITEM", orderInfo);
        fragment.startActivityForResult(intent, requestCode);
    }
}
