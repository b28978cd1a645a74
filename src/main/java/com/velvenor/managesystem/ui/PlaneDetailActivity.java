/*
 * Hosts a single PlaneDetailFragment and hands it the activity's mBaseParams through newInstance.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class PlaneDetailActivity extends SingleFragmentActivity
{
	@Override
	protected Fragment createFragment()
	{
		return PlaneDetailFragment.newInstance(mBaseParams, new PlaneDetailFragment());
	}
}
