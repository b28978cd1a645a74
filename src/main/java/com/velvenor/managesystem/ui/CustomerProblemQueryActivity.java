package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.ExtraValueContent;

/**
 * 45's query screen: hosts CustomerProblemQueryFragment with the list's current query, so the
 * form opens prefilled.
 */
public class CustomerProblemQueryActivity extends SingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        return CustomerProblemQueryFragment.newInstance((ExtraValueContent) getIntent().getSerializableExtra(
                CustomerProblemListFragment.EXTRA_QUERY));
    }
}
