/*
 * Takes a project-collect record from the intent and shows it in a DetailProjectCollectFragment;
 * the extra key equals the fragment's own argument key.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.ProjectCollectOriginal;

public class DetailProjectCollectActivity extends SingleFragmentActivity {
    private ProjectCollectOriginal.ProjectCollectContent content;

    @Override
    protected Fragment createFragment() {
        content=(ProjectCollectOriginal.ProjectCollectContent)getIntent().getSerializableExtra("com.velvenor.managesystem.ui.DetailProjectCollectFragment.EXTRA_CONTENT");
        return DetailProjectCollectFragment.newInstance(content);
    }
}
