/*
 * Hosts a CropInfoSearchListFragment built through BaseListFragment.newInstance with this
 * activity's mBaseParams.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.base.BaseListFragment;

/**
 * 
 * 作物信息选择
 *
 */
public class CropInfoSearchListActivity extends SingleFragmentActivity
{

	@Override
	protected Fragment createFragment()
	{
		return BaseListFragment.newInstance(mBaseParams,new CropInfoSearchListFragment());
	}



}
