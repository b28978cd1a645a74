/*
 * Builds a CompanyForumListFragment for the CompanyForumType passed in the intent under the
 * EXTRA_VALUE key. The sender must use the same key.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.CompanyForumType;

public class CompanyForumListActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
       CompanyForumType companyForumType = (CompanyForumType) getIntent().getSerializableExtra("com.velvenor.managesystem.ui.EXTRA_VALUE");
        return CompanyForumListFragment.newInstance(companyForumType);
    }
}
