/*
 * Hosts the delivery query form, passing the caller's params through BaseListFragment.newInstance
 * so the form opens pre-filled.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.base.BaseListFragment;

public class DeliveryListQueryActivity extends SingleFragmentActivity{
    @Override
    protected Fragment createFragment() {
        return BaseListFragment.newInstance(mBaseParams, new DeliveryListQueryFragment());
    }
}
