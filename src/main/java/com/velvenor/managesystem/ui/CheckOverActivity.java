/*
 * Hosts a single CheckOverNewFragment built from three intent extras: the list content, a status
 * string and a parent id, with the content and pid keys taken from that fragment's own constants.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.CheckOverListOriginal;

public class CheckOverActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return CheckOverNewFragment.newInstance(
                (CheckOverListOriginal.CheckOverListContent)getIntent().
                        getSerializableExtra(CheckOverNewFragment.EXTRA_CONTENT),
                getIntent().getStringExtra("com.velvenor.managesystem.ui.CheckOverNewFragment.EXTRA_STATUS"),
                getIntent().getStringExtra(CheckOverNewFragment.EXTRA_PID)
        );
    }
}
