/*
 * Reads a project summary from the launching intent and hosts a ProjectProgressListFragment built
 * from it.
 */
package com.velvenor.managesystem.ui;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.ProjectCollectOriginal;

public class ProjectProgressListActivity extends SingleFragmentActivity {
	private ProjectCollectOriginal.ProjectCollectContent content;

	@Override protected Fragment createFragment() {
		Intent intent = getIntent();
		// This key must match the one callers put the extra under. It is also the key that
		// ProjectProgressListFragment.create stores the content under. A missing extra passes null
		// into the fragment.
		content = (ProjectCollectOriginal.ProjectCollectContent) intent.
				getSerializableExtra("com.velvenor.managesystem.ui.ProjectProgressListFragment.EXTRA_CONTENT");
		return ProjectProgressListFragment.create(content);
	}

}
