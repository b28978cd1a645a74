/*
 * Looks up the crop-check view in the source on construction and assigns it to the fragment. It
 * clears that field and its own target reference on unbind.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.widget.MultiLinesView;
import com.velvenor.managesystem.zhibaoyun.R;

public class OperationSubLogUpdateFragment_ViewBinding<T extends OperationSubLogUpdateFragment>
  implements Unbinder {
  protected T target;

  public OperationSubLogUpdateFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The lookup is required, and the quoted field name identifies the view if it cannot be found
    // or cast to MultiLinesView.
    target.mSlCropCheck = finder.findRequiredViewAsType(source, R.id.sl_cropCheck, "field 'mSlCropCheck'", MultiLinesView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSlCropCheck = null;

    this.target = null;
  }
}
