/*
 * Hosts the path map fragment alone, handing it the activity's incoming base params unchanged.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class LocaleWorkQueryCountPathActivity extends SingleFragmentActivity
{
    @Override
    protected Fragment createFragment()
    {
        return LocaleWorkQueryCountPathFragment.newInstance(mBaseParams, new LocaleWorkQueryCountPathFragment());
    }
}
