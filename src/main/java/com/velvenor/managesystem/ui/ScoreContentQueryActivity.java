/*
 * Hosts a ScoreContentQueryFragment, passing the ExtraValueContent from the launching intent,
 * stored under EXTRA_CONTENT_KEY, unchanged into the fragment's arguments.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.ExtraValueContent;

public class ScoreContentQueryActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        ExtraValueContent extraValueContent = (ExtraValueContent) getIntent()
                .getSerializableExtra(ScoreContentQueryFragment.EXTRA_CONTENT_KEY);
        return ScoreContentQueryFragment.createWithContent(extraValueContent);
    }
}
