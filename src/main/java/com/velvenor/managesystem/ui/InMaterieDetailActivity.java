/*
 * Builds the single hosted detail fragment from the main and sub records that arrive as
 * serializable intent extras.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.RInappMain;
import com.velvenor.managesystem.entity.RInappSub;

public class InMaterieDetailActivity extends SingleFragmentActivity{

	@Override
	protected Fragment createFragment() {
		// The keys come from InMaterieDetailFragment, and an absent extra is passed on as null.
		RInappMain rInappMain=(RInappMain) getIntent().getSerializableExtra(InMaterieDetailFragment.EXTRA_MAIN_CONTENT);
		RInappSub rInappSub=(RInappSub) getIntent().getSerializableExtra(InMaterieDetailFragment.EXTRA_SUB_CONTENT);
		
		return InMaterieDetailFragment.newDetailFragment(rInappMain,rInappSub);
	}

}
