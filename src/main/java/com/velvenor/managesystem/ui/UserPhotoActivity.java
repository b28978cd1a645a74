/*
 * Hosts a UserPhotoFragment built from the photo path in the intent's EXTRA_PATH extra, the same
 * key the fragment reads from its arguments.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class UserPhotoActivity extends SingleFragmentActivity {
    private String photoPath;

	@Override
	protected Fragment createFragment() {
        photoPath = (String) getIntent().getSerializableExtra(
				"com.velvenor.managesystem.ui.EXTRA_PATH");
        return UserPhotoFragment.createWithPath(photoPath);
	}
}
