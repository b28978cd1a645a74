/*
 * Hosts one sign-summary detail fragment and passes along the serialized summary row that the
 * starting intent carried under the detail fragment's extra key.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.SignSummaryOriginal;

public class SignSummaryDetailActivity extends SingleFragmentActivity {
    private SignSummaryOriginal.SignSummaryContent summaryContent;

    @Override
    protected Fragment createFragment() {
        summaryContent = (SignSummaryOriginal.SignSummaryContent) getIntent().getSerializableExtra("com.velvenor.managesystem.ui.SignSummaryDetailFragment.EXTRA_VALUE");
        return SignSummaryDetailFragment.newInstance(summaryContent);
    }

}
