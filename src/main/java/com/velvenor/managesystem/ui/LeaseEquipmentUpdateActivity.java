/*
 * Hosts LeaseEquipmentUpdateFragment, copying an optional row and its order id from the launching
 * intent into the fragment's arguments; start launches it for a result from a fragment.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.LeaseSubList;

public class LeaseEquipmentUpdateActivity extends SingleFragmentActivity {
    private LeaseSubList lease;
    private String mainId;

    public LeaseEquipmentUpdateActivity() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate so that lease and mainId are already set if
        // createFragment runs during it.
        lease = (LeaseSubList) getIntent().getSerializableExtra(LeaseEquipmentUpdateFragment
                .EXTRA_DETAIL);
        mainId = getIntent().getStringExtra(LeaseEquipmentUpdateFragment.EXTRA_MAIN_ID);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected Fragment createFragment() {
        return LeaseEquipmentUpdateFragment.newInstance(lease, mainId);
    }

    public static void start(Fragment fragment, Activity activity, LeaseSubList lease,
                             String mainId, int requestCode) {
        // With a null fragment or activity, nothing is launched.
        if (fragment == null || activity == null) {
            return;
        }
        Intent intent = new Intent(activity, LeaseEquipmentUpdateActivity.class);
        intent.putExtra(LeaseEquipmentUpdateFragment.EXTRA_DETAIL, lease);
        intent.putExtra(LeaseEquipmentUpdateFragment.EXTRA_MAIN_ID, mainId);
        // Started through the fragment, so the result arrives in that fragment's onActivityResult
        // with the given code.
        fragment.startActivityForResult(intent, requestCode);
    }
}
