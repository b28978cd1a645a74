/*
 * Reads the filter object from its launch intent and gives it to ProblemBackQueryFragment, which
 * edits it and returns it under the same extra key.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.ProblemBackQueryContent;

public class ProblemBackQueryActivity extends SingleFragmentActivity {

    private ProblemBackQueryContent queryContent;

    @Override
    protected Fragment createFragment() {
        queryContent = (ProblemBackQueryContent) getIntent().getSerializableExtra(
                "com.velvenor.managesystem.ui.ProblemBackQueryFragment.extra_value");
        return ProblemBackQueryFragment.newInstance(queryContent);
    }

}
