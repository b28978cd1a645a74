/*
 * Hosts EditMaterieDetailFragment, built from two serializable intent extras: the material list
 * item and the sale order.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.MaterieListOriginal;
import com.velvenor.managesystem.entity.OderSaleContent;

public class EditMaterieDetailActivity extends SingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        return EditMaterieDetailFragment.newInstance(
                (MaterieListOriginal.MaterieListContent) getIntent().getSerializableExtra
                        ("com.velvenor.managesystem.entity.EXTRA_CONTENT"),
                (OderSaleContent) getIntent().getSerializableExtra("com.velvenor.managesystem.entity.EXTRA_ORDER_CONTENT"));
    }
}
