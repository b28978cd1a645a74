/*
 * Hosts a ProjectSearchFragment built from the CustomerDialog in the launching intent, read under
 * the ProjectInfoListFragment content key; if that extra is absent, null is passed.
 */
package com.velvenor.managesystem.ui;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.CustomerDialog;

public class ProjectSearchActivity extends SingleFragmentActivity {
	private CustomerDialog content;
	
	@Override
	protected Fragment createFragment() {
		Intent intent=getIntent();
		content=(CustomerDialog) intent.getSerializableExtra("com.velvenor.managesystem.ui.ProjectInfoListFragment.EXTRA_CONTENT");
		return ProjectSearchFragment.newInstance(content);
	}

}
