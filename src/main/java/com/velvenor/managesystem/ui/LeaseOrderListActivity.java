/*
 * Hosts a single new LeaseOrderListFragment, supplied through SingleFragmentActivity.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class LeaseOrderListActivity extends SingleFragmentActivity
{
  @Override
  protected Fragment createFragment()
  {
    return new LeaseOrderListFragment();
  }
}
