/*
 * Fills the five view fields of a BatchOverDialog from a view source when the binding is
 * constructed, and clears them again in unbind. The fields are usable only between those two
 * calls, and unbind may run once per binding.
 */
package com.velvenor.managesystem.ui;

import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.widget.SingleLineView;
import com.velvenor.managesystem.zhibaoyun.R;

public class BatchOverDialog_ViewBinding<T extends BatchOverDialog> implements Unbinder {
  protected T target;

  public BatchOverDialog_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of another type fails here instead of
    // leaving a null field.
    target.slvStartTime = finder.findRequiredViewAsType(source, R.id.slv_startTime, "field 'slvStartTime'", SingleLineView.class);
    target.slvEndTime = finder.findRequiredViewAsType(source, R.id.slv_endTime, "field 'slvEndTime'", SingleLineView.class);
    target.slvMainContent = finder.findRequiredViewAsType(source, R.id.slv_mainContent, "field 'slvMainContent'", SingleLineView.class);
    target.slvSubContent = finder.findRequiredViewAsType(source, R.id.slv_subContent, "field 'slvSubContent'", SingleLineView.class);
    target.btnConfirm = finder.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.slvStartTime = null;
    target.slvEndTime = null;
    target.slvMainContent = null;
    target.slvSubContent = null;
    target.btnConfirm = null;

    this.target = null;
  }
}
