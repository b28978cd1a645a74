/*
 * Shows one problem-back entry in two tabs, a detail fragment and a reply-list fragment. Both
 * fragments read the same ProblemBackContent from the intent extra keyed by the
 * ProblemBackListFragment EXTRA_VALUE string, and content holds whichever copy was read last.
 * createTitle returns the two tab titles.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.base.BasePagerActivity;
import com.velvenor.managesystem.entity.ProblemBackOriginal;
import com.velvenor.managesystem.zhibaoyun.R;

public class ProblemBackDetailActivity extends BasePagerActivity {
    /**
     * Two titles, matching the two createFragment methods.
     */
    private int[] tabTitles = {
            R.string.back_detail,
            R.string.reply_list
    };
    private ProblemBackOriginal.ProblemBackContent content;

    @Override
    protected Fragment createFragmentOne() {
        content = (ProblemBackOriginal.ProblemBackContent) getIntent().getSerializableExtra("com.velvenor.managesystem.ui.ProblemBackListFragment.EXTRA_VALUE");
        return ProblemBackDetailFragment.newInstance(content);
    }

    @Override
    protected Fragment createFragmentTwo() {
        content = (ProblemBackOriginal.ProblemBackContent) getIntent().getSerializableExtra("com.velvenor.managesystem.ui.ProblemBackListFragment.EXTRA_VALUE");
        return ProblemReplyListFragment.fromBackContent(content);
    }

    @Override
    protected int[] createTitle() {
        return tabTitles;
    }
}
