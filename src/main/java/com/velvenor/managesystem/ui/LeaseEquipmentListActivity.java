/*
 * Hosts a LeaseEquipmentListFragment for one main record, passing along its id, a status string
 * and an edit flag, all received as intent extras.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * 功能租赁设备列表的Activity
 */

public class LeaseEquipmentListActivity extends SingleFragmentActivity {
    private String mainId;
    private boolean editable;
    private String status;

    /**
     * isUpdate is stored under EXTRA_IS_UPDATE and becomes editable on the receiving side. The
     * activity is started through the fragment so the result returns to that fragment, and nothing
     * happens if either the fragment or the activity is null.
     */
    public static void start(Fragment fragment, Activity activity, String mainId, String status,
                             int requestCode, boolean isUpdate) {
        if (fragment != null && activity != null) {
            Intent intent = new Intent(activity, LeaseEquipmentListActivity.class);
            intent.putExtra(LeaseEquipmentListFragment.EXTRA_MAIN_ID, mainId);
            intent.putExtra(LeaseEquipmentListFragment.EXTRA_STATUS, status);
            intent.putExtra(LeaseEquipmentListFragment.EXTRA_IS_UPDATE, isUpdate);
            fragment.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mainId = getIntent().getStringExtra(LeaseEquipmentListFragment.EXTRA_MAIN_ID);
        status = getIntent().getStringExtra(LeaseEquipmentListFragment.EXTRA_STATUS);
        // A missing EXTRA_IS_UPDATE extra means not editable; all three values are read before
        // super.onCreate so that createFragment can use them.
        editable = getIntent().getBooleanExtra(LeaseEquipmentListFragment.EXTRA_IS_UPDATE,
                false);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected Fragment createFragment() {
        return LeaseEquipmentListFragment.newInstance(mainId, status, editable);
    }
}
