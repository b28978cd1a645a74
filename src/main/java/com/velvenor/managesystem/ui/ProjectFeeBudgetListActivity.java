/*
 * Hosts ProjectFeeBudgetListFragment as its only fragment and forwards mBaseParams, which the list
 * reads as ProjectFeeBudgetParams.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.base.BaseFragment;

public class ProjectFeeBudgetListActivity extends SingleFragmentActivity {

  @Override
  protected Fragment createFragment() {
    return BaseFragment.newInstance(mBaseParams, new ProjectFeeBudgetListFragment());
  }
}
