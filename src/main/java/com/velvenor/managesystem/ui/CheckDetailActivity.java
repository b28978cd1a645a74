/*
 * Hosts the fragment that CheckDetailFragment.createFragment picks from the type extra. The
 * requisition id, interrupt, file, data status and ifAllow extras are passed on unchanged; an
 * unrecognised type yields null.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class CheckDetailActivity extends SingleFragmentActivity
{
    @Override
    protected Fragment createFragment()
    {
        String type = getIntent().getStringExtra("com.velvenor.managesystem.ui.EXTRA_TYPE");
        return CheckDetailFragment.createFragment(getIntent().getStringExtra("com.velvenor.managesystem.ui.EXTRA_REQUISITION_ID"),
                type, getIntent().getStringExtra("com.velvenor.managesystem.ui.EXTRA_INTERRUPT"),
                getIntent().getStringExtra("com.velvenor.managesystem.ui.EXTRA_FILE"),
                getIntent().getStringExtra("com.velvenor.managesystem.ui.EXTRA_DATASTATUS"),
                getIntent().getStringExtra("com.velvenor.managesystem.ui.EXTRA_IFALLOW"));
    }
}
