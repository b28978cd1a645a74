/*
 * A pager screen with a guide-image page and a document-list page, each created with the
 * activity's base params. The title order in createTitle follows the page order.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.base.BasePagerActivity;
import com.velvenor.managesystem.zhibaoyun.R;

public class UserGuidePagerActivity extends BasePagerActivity {

	@Override
	protected Fragment createFragmentOne() {
		return BaseFragment.newInstance(mBaseParams, new UserGuideImageFragment());
	}

	@Override
	protected Fragment createFragmentTwo() {
		return BaseListFragment.newInstance(mBaseParams, new UserGuideListFragment());
	}

	@Override
	protected int[] createTitle() {
		return new int[]{R.string.guideImage, R.string.doc};
	}

	@Override
	protected void setFixedTitle(boolean whetherViewPagerSlide, String addNewTitle) {
		// Whatever arguments arrive, the title is fixed to the user-guide string and true is
		// passed on.
		addNewTitle = getString(R.string.userGuide);
		super.setFixedTitle(true, addNewTitle);
	}
}
