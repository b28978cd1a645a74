/*
 * Hosts a single RetailOutListFragment and hands it the activity's mBaseParams.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.base.BaseFragment;

public class RetailOutListActivity extends SingleFragmentActivity
{
  @Override
  protected Fragment createFragment()
  {
    return BaseFragment.newInstance(this.mBaseParams, new RetailOutListFragment());
  }
}
