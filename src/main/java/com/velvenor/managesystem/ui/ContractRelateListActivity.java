/*
 * Hosts a ContractRelateListFragment and hands it this activity's mBaseParams through newInstance.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class ContractRelateListActivity extends SingleFragmentActivity
{

	@Override
	protected Fragment createFragment()
	{
		return ContractRelateListFragment.newInstance(mBaseParams,new ContractRelateListFragment());
	}


}
