/*
 * Hosts the forum type list by handing a new CompanyForumTypeListFragment to its single-fragment
 * base.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class CompanyForumTypeActivity extends SingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        return new CompanyForumTypeListFragment();
    }

}
