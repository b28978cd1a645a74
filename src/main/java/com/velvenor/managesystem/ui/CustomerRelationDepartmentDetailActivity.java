/*
 * Hosts a CustomerRelationDepartmentDetailFragment and hands it the activity's mBaseParams.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class CustomerRelationDepartmentDetailActivity extends SingleFragmentActivity{

	@Override
	protected Fragment createFragment()
	{
		return CustomerRelationDepartmentDetailFragment.newInstance(mBaseParams, new CustomerRelationDepartmentDetailFragment());
	}

}
