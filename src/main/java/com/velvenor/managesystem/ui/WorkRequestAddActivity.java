/*
 * Single-fragment screen that hosts a fresh WorkRequestAddFragment.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class WorkRequestAddActivity extends SingleFragmentActivity {
  @Override
  protected Fragment createFragment() {
    return new WorkRequestAddFragment();
  }
}
