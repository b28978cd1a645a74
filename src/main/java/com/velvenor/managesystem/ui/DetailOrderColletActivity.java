/*
 * Reads an order-collect record and a type string from the intent and wraps them in a
 * DetailOrderColletFragment; the extra keys must match the ones the caller writes.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.OrderSaleCollectOriginal;

public class DetailOrderColletActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        OrderSaleCollectOriginal.OrderSaleCollectContent orderSaleCollectOriginal=(OrderSaleCollectOriginal.OrderSaleCollectContent)getIntent().getSerializableExtra("com.velvenor.managesystem.ui.DetailOrderColletFragment.EXTRA_VLAUE");
        String type=getIntent().getStringExtra("com.velvenor.managesystem.ui.DetailOrderColletFragment.EXTRA_TYPE");
        return DetailOrderColletFragment.newInstance(orderSaleCollectOriginal,type);
    }
}
