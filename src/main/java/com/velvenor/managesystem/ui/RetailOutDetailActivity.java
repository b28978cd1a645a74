/*
 * Two-tab pager screen for one retail outbound order: the first tab holds the order detail and the
 * second the materiel list, and both fragments get the BaseParams passed in the intent. When the
 * detail fragment reports a save through the CallBack, the activity navigates to index 1 and hands
 * the saved order and position to the materiel list fragment.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.entity.BaseParams;
import com.velvenor.managesystem.entity.rOutappMain;
import com.velvenor.managesystem.zhibaoyun.R;

public class RetailOutDetailActivity extends TableHeaderPagerActivity
  implements RetailOutMainDetailFragment.CallBack
{
  /**
   * Tab titles in the same order as createFragmentOne and createFragmentTwo.
   */
  private int[] titleResIds = { R.string.order_detail, R.string.materiel_detail_list };

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    // Read before super.onCreate so mBaseParams is already set while the base class's onCreate
    // runs.
    this.mBaseParams = ((BaseParams)getIntent().getSerializableExtra(BaseFragment.EXTRA_PARAMS));
    super.onCreate(savedInstanceState);
  }

  @Override
  protected Fragment createFragmentOne()
  {
    // The extra is read again here and in createFragmentTwo, so each fragment gets the params
    // whichever order the base class calls these in.
    this.mBaseParams = ((BaseParams)getIntent().getSerializableExtra(BaseFragment.EXTRA_PARAMS));
    return RetailOutMainDetailFragment.newInstance(this.mBaseParams, new RetailOutMainDetailFragment());
  }

  @Override
  protected Fragment createFragmentTwo()
  {
    this.mBaseParams = ((BaseParams)getIntent().getSerializableExtra(BaseFragment.EXTRA_PARAMS));
    return RetailOutMaterielListFragment.newInstance(this.mBaseParams, new RetailOutMaterielListFragment());
  }

  @Override
  protected int[] createTitle()
  {
    return this.titleResIds;
  }

  @Override
  public int getTabType()
  {
    return 1;
  }

  @Override
  public void onSaved(rOutappMain main, int position)
  {
    // Navigation happens before the list fragment's parameters are updated with the saved order.
    setNavigateTo(1);
    RetailOutMaterielListFragment.updateParams(main, position);
  }
}
