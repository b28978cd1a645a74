/*
 * Hosts a single ScoreMonthListFragment and passes on the intent's pay id extra, read under the
 * fragment's own key.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class ScoreMonthListActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return ScoreMonthListFragment.newInstance(getIntent().getStringExtra(ScoreMonthListFragment.EXTRA_PAYID));
    }
}
