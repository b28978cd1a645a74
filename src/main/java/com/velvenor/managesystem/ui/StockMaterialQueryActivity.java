/*
 * Reads the current filter from the launching intent under StockMaterialQueryFragment.EXTRA_VALUE
 * and passes it to a new StockMaterialQueryFragment, which uses it to prefill its rows.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.ExtraValueContent;

public class StockMaterialQueryActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        ExtraValueContent extraValueContent = (ExtraValueContent)getIntent().getSerializableExtra(StockMaterialQueryFragment.EXTRA_VALUE);
        return StockMaterialQueryFragment.newInstance(extraValueContent);
    }
}
