/*
 * Shows an order back as two tabs that share the same mBaseParams. The first tab holds the
 * order-back detail fragment and the second its material list, titled by the two string resources
 * in that order. mBaseParams comes from the intent's params extra.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.entity.BaseParams;
import com.velvenor.managesystem.zhibaoyun.R;

public class OrderBackDetailActivity extends TableHeaderPagerActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The params are read from the intent before super.onCreate, so they are already set while
        // the superclass's creation runs.
        mBaseParams = (BaseParams) getIntent().getSerializableExtra(BaseFragment.EXTRA_PARAMS);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected Fragment createFragmentOne() {
        return OrderBackDetailFragment.newInstance(mBaseParams, new OrderBackDetailFragment());
    }

    @Override
    protected Fragment createFragmentTwo() {
        return OrderBackMateriaListFragment.newInstance(mBaseParams, new OrderBackMateriaListFragment());
    }

    @Override
    protected int[] createTitle() {
        return new int[]{R.string.orderBack, R.string.materialList};
    }

    @Override
    public int getTabType() {
        // Reports a fixed tab type of 1 to the pager base class.
        return 1;
    }
}
