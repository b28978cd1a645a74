/*
 * Opens LeaseOrderUpdateFragment for an order passed in the intent, or for null, which is how
 * LeaseOrderListFragment starts a new order. start and onCreate use the same EXTRA_DETAIL key, and
 * the result goes back to the target fragment under the given request code.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.LeaseMainList;

public class LeaseOrderUpdateActivity extends SingleFragmentActivity {
    private LeaseMainList mLease;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so the field is already set if the base class calls
        // createFragment during its own onCreate.
        mLease = (LeaseMainList) getIntent().getSerializableExtra(LeaseOrderUpdateFragment.EXTRA_DETAIL);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected Fragment createFragment() {
        return LeaseOrderUpdateFragment.newInstance(mLease);
    }

    public static void start(Fragment targetFragment, Activity activity, LeaseMainList item, int requestCode) {
        // A null fragment or activity means nothing is started.
        if (targetFragment == null || activity == null) return;
        Intent intent = new Intent(activity, LeaseOrderUpdateActivity.class);
        intent.putExtra(LeaseOrderUpdateFragment.EXTRA_DETAIL, item);
        targetFragment.startActivityForResult(intent, requestCode);
    }
}
