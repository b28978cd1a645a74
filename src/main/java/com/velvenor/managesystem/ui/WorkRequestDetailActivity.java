/*
 * Two-page pager screen for one work request. It reads the request from the launching intent, then
 * shows the editable detail on the first page and the request's sub-request list on the second,
 * with page titles from createTitle.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.velvenor.managesystem.base.BasePagerActivity;
import com.velvenor.managesystem.entity.BaseParams;
import com.velvenor.managesystem.entity.WrokRequestList;
import com.velvenor.managesystem.zhibaoyun.R;

public class WorkRequestDetailActivity extends BasePagerActivity{
    private WrokRequestList.WorkRequestDetail workRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so that workRequest is already set if the base class creates
        // the pages during its own onCreate.
        workRequest= (WrokRequestList.WorkRequestDetail) getIntent().getSerializableExtra("com.velvenor.managesystem.ui.EXTRA_VALUE");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected Fragment createFragmentOne() {
        return WorkRequestDetailFragment.newInstance(workRequest);
    }

    @Override
    protected Fragment createFragmentTwo() {
        // The sub list receives the same request, plus a from value of 1, wrapped in BaseParams.
        return WorkRequestSubListFragment.newInstance(new BaseParams<WrokRequestList.WorkRequestDetail>().setItem(workRequest).setFrom(1),
                new WorkRequestSubListFragment());
    }

    @Override
    protected int[] createTitle() {
        return new int[]{R.string.workReusest,R.string.workReusestSub};
    }
}
