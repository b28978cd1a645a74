/*
 * Hosts a single SearchPersonOrderMultipleFragment, passing it the form and job extras that the
 * launching intent holds under the SearchPersonListFragment key names.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

/**
 * 排序
 * 人员选择  多选
 */
public class SearchPersonOrderMultipleActicity extends SingleFragmentActivity {


    @Override
    protected Fragment createFragment() {
        return SearchPersonOrderMultipleFragment.newInstance(getIntent().getStringExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_FORM"),getIntent().getStringExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_JOB"));
    }
}
