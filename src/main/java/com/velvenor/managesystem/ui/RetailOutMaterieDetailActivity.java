/*
 * Hosts a RetailOutMaterieDetailFragment built from three intent extras: the main order, one sub
 * line and a string value, read by the fragment's EXTRA_ keys. A missing extra comes back as null
 * and is passed through as null.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.rOutappMain;
import com.velvenor.managesystem.entity.rOutappSub;

public class RetailOutMaterieDetailActivity extends SingleFragmentActivity
{
  @Override
  protected Fragment createFragment()
  {
    rOutappMain main = (rOutappMain)getIntent().getSerializableExtra(RetailOutMaterieDetailFragment.EXTRA_MAIN);
    rOutappSub sub = (rOutappSub)getIntent().getSerializableExtra(RetailOutMaterieDetailFragment.EXTRA_SUB);
    String value = getIntent().getStringExtra(RetailOutMaterieDetailFragment.EXTRA_VALUE);
    return RetailOutMaterieDetailFragment.newInstance(main, sub, value);
  }
}
