/*
 * Hosts a single OrderSaleListFragment through SingleFragmentActivity's createFragment.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class OderSaleListActivity
  extends SingleFragmentActivity
{
  @Override
  protected Fragment createFragment()
  {
    return new OrderSaleListFragment();
  }
}
