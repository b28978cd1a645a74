/*
 * Hosts a single FittingUsedDatailFragment built from three intent extras: a FittingUsed record, a
 * deal id and a main status. Any activity that starts this one must use the same extra keys.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.FittingUsed;

public class FittingUsedDatailActivity extends SingleFragmentActivity
{

    @Override
    protected Fragment createFragment()
    {
        return FittingUsedDatailFragment.newInstance(
                (FittingUsed) getIntent().getSerializableExtra("com.velvenor.managesystem.ui.FittingUsedDatailFragment.EXTRA_CONTENT"),
                getIntent().getStringExtra("com.velvenor.managesystem.ui.FittingUsedDatailFragment.EXTRA_DEALID"),
                getIntent().getStringExtra("com.velvenor.managesystem.ui.CustomerProblemListFragment.EXTRA_MAINSTATUS"));
    }
}
