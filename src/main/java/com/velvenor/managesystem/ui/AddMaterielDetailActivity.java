/*
 * Hosts AddMaterielDetailFragment and hands it the order taken from the EXTRA_CONTENT intent
 * extra; if the extra is missing, null is passed, and the fragment replaces it with an empty
 * order.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.OderSaleContent;

/**
 * 给销售出库单添加一条物料: 订单在EXTRA_CONTENT下。
 */
public class AddMaterielDetailActivity extends SingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        return AddMaterielDetailFragment.newInstance(
                (OderSaleContent) getIntent().getSerializableExtra("com.velvenor.managesystem.entity.EXTRA_CONTENT"));
    }
}
