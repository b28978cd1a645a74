/*
 * Reads the AgricultureGroom passed under the detail fragment's EXTRA_CONTENT key and hosts a
 * detail fragment built from that record.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.AgricultureGroom;

public class AgricultureGroomDetailActivity extends SingleFragmentActivity {
	@Override
	protected Fragment createFragment() {
		AgricultureGroom groom = (AgricultureGroom) getIntent().getSerializableExtra(
				"com.velvenor.managesystem.ui.AgricultureGroomDetailFragment.EXTRA_CONTENT");
		return AgricultureGroomDetailFragment.newInstance(groom);
	}

}
