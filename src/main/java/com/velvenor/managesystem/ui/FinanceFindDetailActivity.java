/*
 * Hosts a single FinanceFindDetailFragment and passes on the FinanceFind record from the starting
 * intent, using the same key the detail fragment uses for its arguments.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.FinanceFind;

/**
 * 发现Detail
 */
public class FinanceFindDetailActivity extends SingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        FinanceFind financeFind = (FinanceFind) getIntent().getSerializableExtra("com.velvenor.managesystem.ui.FinanceFindDetailFragment.EXTRA_CONTENT");
        return FinanceFindDetailFragment.newInstance(financeFind);
    }
}
