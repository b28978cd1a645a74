/*
 * Wires a TestFragment's view fields to views found under a source object and later clears them.
 * The constructor stores the target, then looks up each field's view by resource id through the
 * Finder and casts it to SingleLineView, CheckLineView or TextView. unbind nulls the same
 * twenty-two fields in the same order and drops the stored target. It must follow construction and
 * works once; a second call throws.
 */
package com.velvenor.managesystem.ui;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.widget.CheckLineView;
import com.velvenor.managesystem.widget.SingleLineView;
import com.velvenor.managesystem.zhibaoyun.R;

public class TestFragment_ViewBinding<T extends TestFragment> implements Unbinder {
  /**
   * Non-null only between construction and the first unbind; unbind treats null as "already
   * cleared".
   */
  protected T target;

  public TestFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;
    // Each lookup passes the source to search, a layout id, a field description used in the
    // failure message, and the expected class; a missing or mismatched view throws instead of
    // leaving the field null.
    target.slvProjectTypeTest = finder.findRequiredViewAsType(source, R.id.slv_projectType_test, "field 'slvProjectTypeTest'", SingleLineView.class);
    target.slvDeptTest = finder.findRequiredViewAsType(source, R.id.slv_dept_test, "field 'slvDeptTest'", SingleLineView.class);
    target.slvRegionTest = finder.findRequiredViewAsType(source, R.id.slv_region_test, "field 'slvRegionTest'", SingleLineView.class);
    target.slvBatchOver = finder.findRequiredViewAsType(source, R.id.slv_batch_over, "field 'slvBatchOver'", SingleLineView.class);
    target.slvPath = finder.findRequiredViewAsType(source, R.id.slv_path_test, "field 'slvPath'", SingleLineView.class);
    // The four clv fields are CheckLineView; tvTestFunction is a TextView; every other field is a
    // SingleLineView.
    target.clvIsBugtags = finder.findRequiredViewAsType(source, R.id.clv_isBugtags, "field 'clvIsBugtags'", CheckLineView.class);
    target.clvIsLog = finder.findRequiredViewAsType(source, R.id.clv_isLog, "field 'clvIsLog'", CheckLineView.class);
    target.clvIsPush = finder.findRequiredViewAsType(source, R.id.clv_isPush, "field 'clvIsPush'", CheckLineView.class);
    target.clvIsMock = finder.findRequiredViewAsType(source, R.id.clv_isMock, "field 'clvIsMock'", CheckLineView.class);
    target.slvLaunch = finder.findRequiredViewAsType(source, R.id.slv_launch_test, "field 'slvLaunch'", SingleLineView.class);
    target.slvFunction = finder.findRequiredViewAsType(source, R.id.slv_function_test, "field 'slvFunction'", SingleLineView.class);
    target.slvRestart = finder.findRequiredViewAsType(source, R.id.slv_restart_test, "field 'slvRestart'", SingleLineView.class);
    target.slvAccount = finder.findRequiredViewAsType(source, R.id.slv_account_test, "field 'slvAccount'", SingleLineView.class);
    target.slvSignOut = finder.findRequiredViewAsType(source, R.id.slv_signOut_test, "field 'slvSignOut'", SingleLineView.class);
    target.slvVersion = finder.findRequiredViewAsType(source, R.id.slv_version_test, "field 'slvVersion'", SingleLineView.class);
    target.slvReleaseDate = finder.findRequiredViewAsType(source, R.id.slv_releaseDate_test, "field 'slvReleaseDate'", SingleLineView.class);
    target.slvReleaseType = finder.findRequiredViewAsType(source, R.id.slv_releaseType_test, "field 'slvReleaseType'", SingleLineView.class);
    target.slvWeb = finder.findRequiredViewAsType(source, R.id.slv_web_test, "field 'slvWeb'", SingleLineView.class);
    target.slvDialog = finder.findRequiredViewAsType(source, R.id.slv_dialog, "field 'slvDialog'", SingleLineView.class);
    target.slvHandWriting = finder.findRequiredViewAsType(source, R.id.slv_handWriting_test, "field 'slvHandWriting'", SingleLineView.class);
    target.slvCustomer = finder.findRequiredViewAsType(source, R.id.slv_customer_test, "field 'slvCustomer'", SingleLineView.class);
    target.tvTestFunction = finder.findRequiredViewAsType(source, R.id.tv_test_function, "field 'tvTestFunction'", TextView.class);
  }

  @Override
  public void unbind() {
    // Read into a local so the null check and the clearing below act on one reference, even though
    // this.target is reset at the end.
    T target = this.target;
    // A second unbind reaches here with null, because the first call set this.target to null.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    target.slvProjectTypeTest = null;
    target.slvDeptTest = null;
    target.slvRegionTest = null;
    target.slvBatchOver = null;
    target.slvPath = null;
    target.clvIsBugtags = null;
    target.clvIsLog = null;
    target.clvIsPush = null;
    target.clvIsMock = null;
    target.slvLaunch = null;
    target.slvFunction = null;
    target.slvRestart = null;
    target.slvAccount = null;
    target.slvSignOut = null;
    target.slvVersion = null;
    target.slvReleaseDate = null;
    target.slvReleaseType = null;
    target.slvWeb = null;
    target.slvDialog = null;
    target.slvHandWriting = null;
    target.slvCustomer = null;
    target.tvTestFunction = null;
    // Cleared last, after all fields, so the fragment is no longer referenced and any later unbind
    // fails the check above.
    this.target = null;
  }
}
