/*
 * Hosts a new DeliveryAddFragment as its only fragment, supplied through the createFragment hook
 * of SingleFragmentActivity.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class DeliveryAddActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return new DeliveryAddFragment();
    }
}
