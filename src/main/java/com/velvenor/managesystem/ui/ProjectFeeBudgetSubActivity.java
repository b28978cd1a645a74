/*
 * Hosts ProjectFeeBudgetSubFragment alone and forwards mBaseParams, which carries the sub-item
 * tapped in the sub-list.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.base.BaseFragment;

public class ProjectFeeBudgetSubActivity extends SingleFragmentActivity {
  @Override
  protected Fragment createFragment() {
    return BaseFragment.newInstance(mBaseParams,new ProjectFeeBudgetSubFragment());
  }
}
