/*
 * Single-fragment host that shows CheckDetailFragment with form "out", empty strings for the other
 * arguments and the EXTRA_IFALLOW extra passed through.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class OutRequisitionActivity extends SingleFragmentActivity{
    @Override
    protected Fragment createFragment() {
        String form = "out";
        return CheckDetailFragment.createFragment("",form,"","","",getIntent().getStringExtra("com.velvenor.managesystem.ui.EXTRA_IFALLOW"));
    }
}
