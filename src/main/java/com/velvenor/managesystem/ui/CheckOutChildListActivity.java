package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class CheckOutChildListActivity extends SingleFragmentActivity{
    @Override
    protected Fragment createFragment() {
        // An extra missing from the intent arrives as null.
        return CheckOutListFragment.newInstanceWithFrom(getIntent().getStringExtra(
                        "com.velvenor.managesystem.ui.CheckOutListFragment.EXTRA_PID"),
                getIntent().getStringExtra("com.velvenor.managesystem.ui.CheckOutListFragment.EXTRA_DATASTATUS"),
                getIntent().getStringExtra("com.velvenor.managesystem.ui.CheckOutListFragment.EXTRA_IFLATERWRITE"),
                "todo");
    }
}
