/*
 * Hosts the order-sale editing fragment, handing it the OderSaleContent read from the launching
 * intent's serializable extra.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.OderSaleContent;

public class EditeOrderSaleDetailActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        OderSaleContent content=(OderSaleContent)getIntent().getSerializableExtra("com.velvenor.managesystem.entity.EXTRA_CONTENT");
        return EditOrderSaleDeatilFragment.newInstance(content);
    }

}
