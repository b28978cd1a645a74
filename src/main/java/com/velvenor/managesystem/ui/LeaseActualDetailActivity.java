/*
 * Opens the lease device detail screen. start puts the item into an intent extra and starts this
 * activity for a result from the given fragment, so the result is delivered to that fragment with
 * requestCode. onCreate reads the item back before calling super, so deviceInfo is already set if
 * the base class calls createFragment there.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.LeaseRealHandleDeviceInfo;

public class LeaseActualDetailActivity extends SingleFragmentActivity{

    private LeaseRealHandleDeviceInfo deviceInfo;

    public static void start(Fragment f, Activity activity, LeaseRealHandleDeviceInfo item,
            int requestCode) {
        // With a null fragment or activity, nothing is started and nothing is reported.
        if (f == null || activity == null) {
            return;
        }
        Intent intent = new Intent(activity, LeaseActualDetailActivity.class);
        intent.putExtra(LeaseActualDetailFragment.EXTRA_ITEM, item);
        f.startActivityForResult(intent, requestCode);
    }

    @Override
    protected Fragment createFragment() {
        return LeaseActualDetailFragment.newInstance(deviceInfo);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        // The extra key is shared with LeaseActualDetailFragment, so both sides read and write the
        // same entry.
        deviceInfo = (LeaseRealHandleDeviceInfo) getIntent()
                .getSerializableExtra(LeaseActualDetailFragment.EXTRA_ITEM);
        super.onCreate(savedInstanceState);
    }
}
