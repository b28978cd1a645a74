package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class CheckOverChildListActivity extends SingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        return CheckOverListFragment.newInstance(
                getIntent().getStringExtra("com.velvenor.managesystem.ui.CheckOverListFragment.EXTRA_PID"),
                getIntent().getStringExtra("com.velvenor.managesystem.ui.CheckOverListFragment.EXTRA_DATASTATUS"),
                getIntent().getStringExtra("com.velvenor.managesystem.ui.CheckOverListFragment.EXTRA_OVERTIMETYPE"),
                "todo"
        );
    }
}
