/*
 * Hosts StockMaterialListFragment as this activity's single fragment and passes it no arguments.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class StockMaterialListActivity extends SingleFragmentActivity{
    @Override
    protected Fragment createFragment() {
        return new StockMaterialListFragment();
    }
}
