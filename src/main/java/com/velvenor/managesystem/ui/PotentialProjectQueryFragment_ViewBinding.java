/*
 * Looks up the query fragment's four SingleLineViewNew rows by id in source and stores them in the
 * target's fields, then clears them again on unbind. Each lookup is required and typed, so a
 * missing id or a view of the wrong class fails during construction, and the quoted field name
 * labels that failure. unbind can run only once: it drops the target, so a second call throws
 * IllegalStateException.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

public class PotentialProjectQueryFragment_ViewBinding<T extends PotentialProjectQueryFragment> implements Unbinder {
  protected T target;

  public PotentialProjectQueryFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.slvProjectName = finder.findRequiredViewAsType(source, R.id.slv_projectName, "field 'slvProjectName'", SingleLineViewNew.class);
    target.slvBeginContactTime = finder.findRequiredViewAsType(source, R.id.slv_beginContactTime, "field 'slvBeginContactTime'", SingleLineViewNew.class);
    target.slvEndContactTime = finder.findRequiredViewAsType(source, R.id.slv_endContactTime, "field 'slvEndContactTime'", SingleLineViewNew.class);
    target.slvPartaName = finder.findRequiredViewAsType(source, R.id.slv_partaName, "field 'slvPartaName'", SingleLineViewNew.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.slvProjectName = null;
    target.slvBeginContactTime = null;
    target.slvEndContactTime = null;
    target.slvPartaName = null;

    this.target = null;
  }
}
