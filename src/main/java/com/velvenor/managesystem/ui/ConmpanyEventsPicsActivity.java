/*
 * Hosts the picture-viewing fragment, passing the id and from intent extras under the fragment's
 * own keys.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class ConmpanyEventsPicsActivity extends SingleFragmentActivity{

	@Override
	protected Fragment createFragment() {
		return ConmpanyEventsPicsFragment.newInstance(getIntent().getStringExtra(ConmpanyEventsPicsFragment.idArgKey), getIntent().getStringExtra(ConmpanyEventsPicsFragment.fromArgKey));
	}

}
