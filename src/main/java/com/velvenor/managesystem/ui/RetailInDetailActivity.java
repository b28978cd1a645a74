/*
 * Two-tab activity for a retail inbound record: a detail form tab and a material-list tab. Both
 * tabs are built from the BaseParams passed in the intent. When the detail form reports a result,
 * onFormResult switches to the list tab and hands over the record.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.entity.BaseParams;
import com.velvenor.managesystem.entity.RInappMain;
import com.velvenor.managesystem.zhibaoyun.R;

public class RetailInDetailActivity extends TableHeaderPagerActivity implements
		RetailInDetailFragment.CallBack {
	@Override
	protected Fragment createFragmentOne() {
		// The parameters are read from the intent again in each factory, so either tab can be
		// built first.
		mBaseParams = (BaseParams) getIntent().getSerializableExtra(BaseFragment.EXTRA_PARAMS);

		return RetailInDetailFragment.newInstance(mBaseParams, new RetailInDetailFragment());
	}

	@Override
	protected Fragment createFragmentTwo() {
		mBaseParams = (BaseParams) getIntent().getSerializableExtra(BaseFragment.EXTRA_PARAMS);
		return RetailInMateriaListFragment.newInstance(mBaseParams, new RetailInMateriaListFragment());
	}

	@Override
	protected int[] createTitle() {
		int []title={R.string.retailIn,R.string.inMaterialList};
		return title;
	}


	/**
	 * Moves to tab index 1 (the material list) and passes the record and form type through a
	 * static setter on the list fragment.
	 */
	@Override
	public void onFormResult(RInappMain inappMain, int formType) {
		setNavigateTo(1);
		RetailInMateriaListFragment.setParams(inappMain,formType);
	}

	@Override
	public int getTabType() {
		return 1;
	}
}
