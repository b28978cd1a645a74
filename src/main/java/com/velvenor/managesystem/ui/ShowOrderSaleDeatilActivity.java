/*
 * Two-tab screen for one sales order: the order detail comes first and its material list second,
 * with titles from pageTitles. The order is read from the intent before super.onCreate, so it is
 * set if the base class builds its pages there.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.OderSaleContent;
import com.velvenor.managesystem.zhibaoyun.R;

public class ShowOrderSaleDeatilActivity extends TableHeaderPagerActivity {
	private OderSaleContent orderContent;
	private int[] pageTitles= {R.string.order_detail, R.string.materiel_detail_list};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		orderContent= (OderSaleContent) getIntent().getSerializableExtra("com.velvenor.managesystem.entity.EXTRA_CONTENT");
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected Fragment createFragmentOne() {
		return ShowOrderSaleDeatilFragment.newInstance(orderContent);
	}

	@Override
	protected Fragment createFragmentTwo() {
		return MaterielListFragment.newInstance(orderContent);
	}
	
	@Override
	protected int[] createTitle() {
		return pageTitles;
	}

	@Override
	public int getTabType() {
		return 1;
	}

}
