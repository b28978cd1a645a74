/*
 * Opens ScoreApprovalQueryFragment prefilled with the ExtraValueContent that arrived in the
 * launching intent under EXTRA_CONTENT_KEY.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.ExtraValueContent;

public class ScoreApprovalQueryActivity extends SingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        return ScoreApprovalQueryFragment.createWithContent((ExtraValueContent) getIntent().getSerializableExtra(ScoreApprovalQueryFragment.EXTRA_CONTENT_KEY));
    }
}
