/*
 * Hosts one expert list fragment. It passes on the forum type from the intent under the same key
 * string the fragment uses for its own argument.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.CompanyForumType;

public class AgriculturalMyExpertListActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return AgriculturalMyExpertListFragment.newInstance((CompanyForumType)getIntent().getSerializableExtra("com.velvenor.managesystem.ui.AgriculturalMyExpertListFragment.EXTAR_TYPE"));
    }
}
