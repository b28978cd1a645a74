package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

/**
 * Public service messages (function code 2005 and push code 100).
 */
public class CommonMessageListActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return new CommonMessageListFragment();
    }
}
