/*
 * Hosts QueryDateFragment with the start and end dates taken from the launching intent. start
 * opens the screen for a result, which comes back with the same extra keys.
 */
package com.velvenor.managesystem.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import java.util.Date;

public class QueryDateActivity extends SingleFragmentActivity {
    private Date startDate;
    private Date endDate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The extras are read before super.onCreate, so the fields are already set if the fragment
        // is built during that call.
        startDate = (Date) getIntent().getSerializableExtra(QueryDateFragment.EXTRA_START_DATE);
        endDate = (Date) getIntent().getSerializableExtra(QueryDateFragment.EXTRA_END_DATE);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected Fragment createFragment() {
        return QueryDateFragment.newInstance(startDate, endDate);
    }

    /**
     *  当该Activity退出后，通过在不同的Fragment中判断该Activity的返回码，来进行不同的操作
     */
    public static void start(Fragment fragment, Date startDate, Date endDate, int i) {
        // The fragment's activity is needed as the Intent context. Without it the call does
        // nothing.
        if (fragment == null || fragment.getActivity() == null) {
            return;
        }
        Intent intent = new Intent(fragment.getActivity(), QueryDateActivity.class);
        intent.putExtra(QueryDateFragment.EXTRA_START_DATE, startDate);
        intent.putExtra(QueryDateFragment.EXTRA_END_DATE, endDate);
        // The caller's request code lets it recognise this result among others.
        fragment.startActivityForResult(intent, i);
    }
}
