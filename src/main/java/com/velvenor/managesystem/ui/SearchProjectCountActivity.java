/*
 * Hosts a single SearchProjectCountFragment, passing it the ProjectCountContent read from the
 * launching intent's EXTRA_CONTENT extra.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class SearchProjectCountActivity extends SingleFragmentActivity {

    private ProjectCountContent content;

    @Override
    protected Fragment createFragment() {
        content=(ProjectCountContent)getIntent().getSerializableExtra("com.velvenor.managesystem.entity.SearchProjectCountFragment.EXTRA_CONTENT");
        return SearchProjectCountFragment.newInstance(content);
    }

}
