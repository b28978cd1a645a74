/*
 * Shows a direct budget item on two pages, its detail and its list of sub-items. Each page gets
 * the same mBaseParams, which carries the tapped item.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.base.BasePagerActivity;
import com.velvenor.managesystem.zhibaoyun.R;

public class ProjectFeeBudgetPagerActivity extends BasePagerActivity {

  @Override
  protected Fragment createFragmentOne() {
    return BaseFragment.newInstance(mBaseParams,new ProjectFeeBudgetDirectFragment());
  }

  @Override
  protected Fragment createFragmentTwo() {
    return BaseFragment.newInstance(mBaseParams,new ProjectFeeBudgetSubListFragment());
  }

  @Override
  protected int[] createTitle() {
    // The title resources are in page order and match createFragmentOne and createFragmentTwo.
    return new int[]{R.string.feeBudgetDirect,R.string.reimburseList};
  }
}
