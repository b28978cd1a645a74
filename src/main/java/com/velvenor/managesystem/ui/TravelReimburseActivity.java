/*
 * Shows a travel reimbursement in two tabs, a detail page and a list page. Both tabs are built
 * from the same EmployeeLoanContent intent extra, and the titles match the tabs in that order.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.EmployeeLoanContent;
import com.velvenor.managesystem.zhibaoyun.R;

public class TravelReimburseActivity extends TableHeaderPagerActivity
{
    /**
     * The order must match createFragmentOne and createFragmentTwo: detail first, then list.
     */
    private int[] titleIds={R.string.reimburseDetail,R.string.reimburseList};
    private EmployeeLoanContent loanContent;
    @Override
    protected Fragment createFragmentOne()
    {
        loanContent=(EmployeeLoanContent)getIntent().getSerializableExtra("com.velvenor.managesystem.ui.EXTRA_EXTRA_TRAVELREIMBURSE_CONTENT");
        return TravelReimburseDetailFragment.newInstance(loanContent);
    }

    @Override
    protected Fragment createFragmentTwo()
    {
        // Reread from the intent because either factory method may run first; both calls assign
        // the same object.
        loanContent=(EmployeeLoanContent)getIntent().getSerializableExtra("com.velvenor.managesystem.ui.EXTRA_EXTRA_TRAVELREIMBURSE_CONTENT");
        return TravelReimburseListFragment.newInstance(loanContent);
    }

    @Override
    protected int[] createTitle()
    {
        return titleIds;
    }

    @Override
    public int getTabType()
    {
        return 1;
    }
}
