/*
 * Hosts a DelegateTaskQueryFragment created through BaseListFragment.newInstance together with
 * this activity's mBaseParams.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.base.BaseListFragment;

public class DelegateTaskQueryActivity extends SingleFragmentActivity {
	@Override
	protected Fragment createFragment() {
	    return BaseListFragment.newInstance(
                mBaseParams,
                new DelegateTaskQueryFragment());
	}
}
