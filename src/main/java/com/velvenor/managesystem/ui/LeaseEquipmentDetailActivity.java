/*
 * Hosts a LeaseEquipmentDetailFragment for one lease equipment item and its status; both arrive as
 * intent extras and are passed to the fragment through createFragment.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.LeaseSubList;

/**
 * 功能租赁设备列表的详情Activity
 */

public class LeaseEquipmentDetailActivity extends SingleFragmentActivity {
    private LeaseSubList subList;
    private String status;

    /**
     * The LeaseSubList is stored as a Serializable extra. Starting the activity through the
     * fragment sends the result back to that fragment, and a null fragment or activity makes this
     * call do nothing.
     */
    public static void start(Fragment fragment, Activity activity, LeaseSubList subList, String
            status, int requestCode) {
        if (fragment != null && activity != null) {
            Intent intent = new Intent(activity, LeaseEquipmentDetailActivity.class);
            intent.putExtra(LeaseEquipmentDetailFragment.extraItem, subList);
            intent.putExtra(LeaseEquipmentDetailFragment.extraStatus, status);
            fragment.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both extras are read before super.onCreate so they are set if the base class creates the
        // fragment at that point; a missing extra gives null.
        subList = (LeaseSubList) getIntent().getSerializableExtra(LeaseEquipmentDetailFragment
                .extraItem);
        status = getIntent().getStringExtra(LeaseEquipmentDetailFragment.extraStatus);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected Fragment createFragment() {
        return LeaseEquipmentDetailFragment.newInstance(subList, status);
    }
}
