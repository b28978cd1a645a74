/*
 * Hosts a single ChatSearchPersonMultipleFragment and passes the intent's form and job extras on
 * as the fragment's query and orgId arguments.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class ChatSearchPersonMultipleActicity extends SingleFragmentActivity
{
    @Override
    protected Fragment createFragment()
    {
        return ChatSearchPersonMultipleFragment.newInstance(getIntent().getStringExtra(
                "com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_FORM"),getIntent().getStringExtra(
                "com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_JOB"));
    }
}
