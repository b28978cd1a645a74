/*
 * Two-tab reimbursement screen: the first tab shows the detail fragment and the second the list of
 * detail rows. Both fragments are built from the same EmployeeLoanContent extra of the launching
 * intent. createTitle supplies the tab titles in that same order.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.EmployeeLoanContent;
import com.velvenor.managesystem.zhibaoyun.R;

/**
 * 报销详情与报销明细两个页签的界面
 */
public class ManagelReimburseActivity extends TableHeaderPagerActivity {
    private EmployeeLoanContent loanContent;
    /**
     * The order matches createFragmentOne then createFragmentTwo: detail first, then the list.
     */
    private int[] titles = {R.string.reimburseDetail, R.string.reimburseList};

    @Override
    protected Fragment createFragmentOne() {
        // Each factory reads the extra itself, so either tab can be built first.
        loanContent = (EmployeeLoanContent) getIntent().getSerializableExtra("com.velvenor.managesystem.ui.EXTRA_EXTRA_TRAVELREIMBURSE_CONTENT");
        return ManagelReimburseDetailFragment.newInstance(loanContent);
    }

    @Override
    protected Fragment createFragmentTwo() {
        loanContent = (EmployeeLoanContent) getIntent().getSerializableExtra("com.velvenor.managesystem.ui.EXTRA_EXTRA_TRAVELREIMBURSE_CONTENT");
        return ManageReimburseListFragment.newInstance(loanContent);
    }

    @Override
    protected int[] createTitle() {
        return titles;
    }

    @Override
    public int getTabType() {
        return 1;
    }
}
