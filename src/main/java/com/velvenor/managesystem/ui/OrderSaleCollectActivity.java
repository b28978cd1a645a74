/*
 * Hosts the order sale collect list fragment as its single fragment.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class OrderSaleCollectActivity extends SingleFragmentActivity
{
    @Override
    protected Fragment createFragment()
    {
        return new OrderSaleCollectFragment();
    }
}
