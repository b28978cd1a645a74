/*
 * Hosts one fragment chosen by the EXTRA_TYPE intent extra: 0 shows an existing reimbursement, 1
 * adds one from a loan, and 2 edits one.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.EmployeeLoanContent;
import com.velvenor.managesystem.entity.TravelListContent;

public class AddManageReimburseListActivity extends SingleFragmentActivity {
	private TravelListContent travelList;
	private EmployeeLoanContent employeeLoan;
	private Fragment fragment;
	@Override
	protected Fragment createFragment() {
		// A missing extra reads as 0, the show case.
		int requestType = getIntent().getIntExtra("com.velvenor.managesystem.ui.EXTRA_TYPE", 0);
		switch (requestType){
			case 0:
				travelList = (TravelListContent) getIntent().getSerializableExtra("com.velvenor.managesystem.ui.EXTRA_TRAVELLIST_CONTENT");
				employeeLoan = (EmployeeLoanContent) getIntent().getSerializableExtra("com.velvenor.managesystem.ui.EXTRA_EMPLOYEELOAN_CONTENT");
				fragment = ShowManageReimburseListDetailFragment.newInstance(travelList, employeeLoan);
				break;
			case 1:
				// Case 1 reads the loan from its own extra key, not the one that cases 0 and 2
				// use.
				employeeLoan = (EmployeeLoanContent) getIntent().getSerializableExtra("com.velvenor.managesystem.ui.EXTRA_EXTRA_TRAVELREIMBURSE_CONTENT");
				fragment =AddManageReimburseListFragment.newInstance(employeeLoan);
				break;
			case 2:
				travelList = (TravelListContent) getIntent().getSerializableExtra("com.velvenor.managesystem.ui.EXTRA_TRAVELLIST_CONTENT");
				employeeLoan = (EmployeeLoanContent) getIntent().getSerializableExtra("com.velvenor.managesystem.ui.EXTRA_EMPLOYEELOAN_CONTENT");
				// The edit fragment gets only the loan's category code, not the whole loan.
				fragment = EditManageReimburseListDetailFragment.newInstance(travelList, employeeLoan.getCategoryCode());
				break;
			// Any other value leaves fragment unassigned, so null is returned on first creation.
			default:
				break;
		}
		return fragment;
	}

}
