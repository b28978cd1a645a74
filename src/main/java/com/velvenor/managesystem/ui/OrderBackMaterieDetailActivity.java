package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.RInappMain;
import com.velvenor.managesystem.entity.RInappSub;

/**
 * Builds an OrderBackMaterieDetailFragment from the RInappMain and RInappSub that its launching
 * intent carries as serializable extras under the fragment's own key constants.
 */
public class OrderBackMaterieDetailActivity extends SingleFragmentActivity {

	@Override
	protected Fragment createFragment() {
		return OrderBackMaterieDetailFragment.newInstance((RInappMain) getIntent().getSerializableExtra(OrderBackMaterieDetailFragment.EXTRA_INAPP_MAIN), (RInappSub) getIntent().getSerializableExtra(OrderBackMaterieDetailFragment.EXTRA_INAPP_SUB));
	}

}
