/*
 * Hosts one travel-reimbursement fragment chosen by the EXTRA_TYPE intent extra, which defaults to
 * 0: type 0 shows a travel list entry with its employee loan, type 1 adds an entry for an employee
 * loan, and type 2 edits a travel list entry. The objects each fragment needs come from
 * serializable intent extras.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.EmployeeLoanContent;
import com.velvenor.managesystem.entity.TravelListContent;

//差旅列表界面（可操作列）
public class AddTravelReimburseListActivity extends SingleFragmentActivity{
    private Fragment fragment;
    private EmployeeLoanContent employeeLoan;
    private TravelListContent travelList;
    @Override
    protected Fragment createFragment() {
        // Type 1 reads the loan under its own key, not the key used by type 0; any type outside 0
        // to 2 leaves fragment unassigned.
        switch(getIntent().getIntExtra("com.velvenor.managesystem.ui.EXTRA_TYPE",0)){
            case 0:
                travelList = (TravelListContent) getIntent().getSerializableExtra("com.velvenor.managesystem.ui.EXTRA_TRAVELLIST_CONTENT");
                employeeLoan = (EmployeeLoanContent) getIntent().getSerializableExtra("com.velvenor.managesystem.ui.EXTRA_EMPLOYEELOAN_CONTENT");
                fragment = ShowTravelReimburseListDetailFragment.newInstance(travelList,employeeLoan);
                break;
            case 1:
                employeeLoan = (EmployeeLoanContent) getIntent().getSerializableExtra("com.velvenor.managesystem.ui.EXTRA_EXTRA_TRAVELREIMBURSE_CONTENT");
                fragment = AddTravelReimburseListDetailFragment.newInstance(employeeLoan);
                break;
            case 2:
                travelList = (TravelListContent) getIntent().getSerializableExtra("com.velvenor.managesystem.ui.EXTRA_TRAVELLIST_CONTENT");
                fragment = EditTravelReimburseListDetailFragment.newInstance(travelList);
                break;
        }
        return fragment;
    }
}
