/*
 * Hosts ProjectFeeCompareFragment as its single fragment and hands it the activity's mBaseParams
 * unchanged.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.base.BaseFragment;

public class ProjectFeeCompareActivity extends SingleFragmentActivity {
  @Override
  protected Fragment createFragment() {
    return BaseFragment.newInstance(mBaseParams,new ProjectFeeCompareFragment());
  }
}
