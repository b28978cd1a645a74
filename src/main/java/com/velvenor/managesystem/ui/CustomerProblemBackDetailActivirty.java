/*
 * Shows one customer problem report as two pages: its detail form and its reply list. The record
 * is read from the intent under the detail fragment's EXTRA_CONTENT key before super.onCreate, so
 * both page factories find it set.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.velvenor.managesystem.base.BasePagerActivity;
import com.velvenor.managesystem.entity.CustomerProblemBack;
import com.velvenor.managesystem.zhibaoyun.R;

public class CustomerProblemBackDetailActivirty extends BasePagerActivity{
    private CustomerProblemBack problemBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        problemBack=(CustomerProblemBack)getIntent().getSerializableExtra(CustomerProblemBackDetailFragment.EXTRA_CONTENT);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected Fragment createFragmentOne() {
        return CustomerProblemBackDetailFragment.newInstance(problemBack);
    }

    @Override
    protected Fragment createFragmentTwo() {
        // The reply page is keyed by the record's id, so this page needs the record to be present.
        return CustomerProblemReplyListFragment.newInstance(problemBack.getId());
    }

    @Override
    protected int[] createTitle() {
        return new int[]{R.string.problemFeedBack,R.string.reply_list};
    }
}
