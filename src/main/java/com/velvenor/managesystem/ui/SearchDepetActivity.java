/*
 * Shows a DeptmentListFragment as this activity's single fragment.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class SearchDepetActivity extends SingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        return new DeptmentListFragment();
    }
}
