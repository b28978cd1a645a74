/*
 * Opens a ProjectCountListFragment built from the ProjectSearchContent extra the caller put in the
 * intent; createFragment reads it once and keeps it in searchContent.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.ProjectSearchContent;

public class ProjectCountListActivity extends SingleFragmentActivity {

    private ProjectSearchContent searchContent;

    @Override
    protected Fragment createFragment() {
        searchContent = (ProjectSearchContent) getIntent().getSerializableExtra("com.velvenor.managesystem.entity.ProjectCountListFragment.EXTRA_CONTENT");
        return ProjectCountListFragment.newInstance(searchContent);
    }

}
