/*
 * Hosts one fragment: it reads a material item and its sales order from the launching intent and
 * passes both to ShowMaterieDetailFragment.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.MaterieListOriginal;
import com.velvenor.managesystem.entity.OderSaleContent;

public class ShowMaterieDetailActivity extends SingleFragmentActivity {
	private MaterieListOriginal.MaterieListContent materielContent;
	private OderSaleContent orderContent;

	@Override
	protected Fragment createFragment() {
		// Extra keys must match what the caller put; a missing extra arrives as null.
		materielContent=(MaterieListOriginal.MaterieListContent) getIntent()
				.getSerializableExtra("com.velvenor.managesystem.entity.EXTRA_CONTENT");
		orderContent=(OderSaleContent) getIntent().getSerializableExtra(
				"com.velvenor.managesystem.entity.EXTRA_ORDER_CONTENT");
		return ShowMaterieDetailFragment.newInstance(materielContent,orderContent);
	}

}
