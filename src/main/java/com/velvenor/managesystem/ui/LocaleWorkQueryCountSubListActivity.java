/*
 * Opens the sub-record list for one parent record: start packs the parent's id, status and record
 * into the intent, and createFragment copies them into the list fragment's arguments.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.LocaleWorkQueryCount;

public class LocaleWorkQueryCountSubListActivity extends SingleFragmentActivity
{
    @Override
    protected Fragment createFragment()
    {
        return LocaleWorkQueryCountSubListFragment.newInstance(
                getIntent().getStringExtra(LocaleWorkQueryCountSubListFragment.EXTRA_ID),
                getIntent().getStringExtra(LocaleWorkQueryCountSubListFragment.EXTRA_STATUS),
                (LocaleWorkQueryCount) getIntent().getSerializableExtra(LocaleWorkQueryCountSubDetailFragment.EXTRA_MAIN_ITEM));
    }

    public static void start(Fragment f, Activity activity, int requestCode, String id, String status, LocaleWorkQueryCount count)
    {
        // If either caller is missing, nothing starts and the caller gets no result.
        if (f == null || activity == null)
        {
            return;
        }
        Intent intent = new Intent(activity, LocaleWorkQueryCountSubListActivity.class);
        intent.putExtra(LocaleWorkQueryCountSubListFragment.EXTRA_ID, id);
        intent.putExtra(LocaleWorkQueryCountSubListFragment.EXTRA_STATUS, status);
        intent.putExtra(LocaleWorkQueryCountSubDetailFragment.EXTRA_MAIN_ITEM, count);
        // Starting through the fragment sends the result to that fragment's onActivityResult under
        // requestCode.
        f.startActivityForResult(intent, requestCode);
    }
}
