/*
 * Hosts the second-level type list. It forwards the chosen CompanyForumType and an origin string
 * such as all, query or collect from the intent to AgricultureServiceSecondFragment.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.CompanyForumType;

public class AgricultureServiceSecondActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        CompanyForumType value = (CompanyForumType) getIntent().getSerializableExtra(AgricultureServiceSecondFragment.EXTRA_VALUE);
        String extra_from=getIntent().getStringExtra(AgricultureServiceSecondFragment.EXTRA_FROM);
        return AgricultureServiceSecondFragment.newInstance(value,extra_from);
    }
}
