/*
 * Hosts a CustomerRelationDepartmentInfoEditFragment built from the activity's mBaseParams.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class CustomerRelationDepartmentInfoEditActivity extends SingleFragmentActivity
{

	@Override
	protected Fragment createFragment()
	{
		return CustomerRelationDepartmentInfoEditFragment.newInstance(mBaseParams, new CustomerRelationDepartmentInfoEditFragment());
	}

}
