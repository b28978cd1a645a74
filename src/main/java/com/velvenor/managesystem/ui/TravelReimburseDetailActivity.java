/*
 * Opens either the add-detail page or the edit page for a travel reimbursement, depending on the
 * EXTRA_TYPE intent extra. Type 0 passes a code string to AddTravelReimburseDetailFragment, and
 * type 1 passes an EmployeeLoanContent to EditeTravelReimburseFragment.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.EmployeeLoanContent;
import com.velvenor.managesystem.utils.LogUtil;

public class TravelReimburseDetailActivity extends SingleFragmentActivity
{
    private String code;
    private Fragment fragment;
    @Override
    protected Fragment createFragment()
    {
        // A missing type extra defaults to 0, the add page.
        int type=getIntent().getIntExtra("com.velvenor.managesystem.ui.EXTRA_TYPE",0);
        switch(type){
            case 0:
                code=getIntent().getStringExtra("com.velvenor.managesystem.ui.EXTRA_CODE");
                fragment=AddTravelReimburseDetailFragment.newInstance(code);
                LogUtil.log("=========="+code);
                break;
            case 1:
                EmployeeLoanContent content=(EmployeeLoanContent)getIntent().getSerializableExtra("com.velvenor.managesystem.ui.EXTRA_EXTRA_TRAVELREIMBURSE_CONTENT");
                fragment=EditeTravelReimburseFragment.newInstance(content);
                break;
            default:
                // Any other type leaves fragment null, and that null is what gets returned.
                break;
        }
        return fragment;
    }
}
