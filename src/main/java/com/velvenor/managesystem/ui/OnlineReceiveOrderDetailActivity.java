/*
 * Shows one BookOrderInfo in an OnlineReceiveOrderDetailFragment. start puts the info into an
 * intent extra and launches this activity for a result, and createFragment reads the same extra
 * back.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.BookOrderInfo;

public class OnlineReceiveOrderDetailActivity
  extends SingleFragmentActivity
{
  @Override
  protected Fragment createFragment()
  {
    Intent intent = getIntent();
    return OnlineReceiveOrderDetailFragment.fillViews((BookOrderInfo)intent.getSerializableExtra("com.velvenor.intelligentFarmbyWJ.EXTRA_ITEM"));
  }

  public static void start(Fragment fragment, Activity activity, BookOrderInfo info, int requestCode)
  {
    // A null fragment or activity launches nothing. Otherwise the result returns to the fragment's
    // onActivityResult under requestCode.
    if ((fragment == null) || (activity == null))
      return;
    Intent intent = new Intent(activity, OnlineReceiveOrderDetailActivity.class);
    intent.putExtra("com.velvenor.intelligentFarmbyWJ.EXTRA_ITEM", info);
    fragment.startActivityForResult(intent, requestCode);
  }
}
