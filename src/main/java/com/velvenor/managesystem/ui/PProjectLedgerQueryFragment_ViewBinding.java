/*
 * Assigns each of the fragment's five SingleLineViewNew fields by looking up its required view id
 * in the source. unbind sets them all back to null and clears target, so a second unbind throws.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

// Generated code from Butter Knife. Do not modify!
public class PProjectLedgerQueryFragment_ViewBinding<T extends PProjectLedgerQueryFragment> implements Unbinder {
  protected T target;

  public PProjectLedgerQueryFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view is not a SingleLineViewNew;
    // the quoted field name labels that failure.
    target.tvBeginprojectSignDate = finder.findRequiredViewAsType(source, R.id.tv_beginprojectSignDate, "field 'tvBeginprojectSignDate'", SingleLineViewNew.class);
    target.tvEndprojectSignDate = finder.findRequiredViewAsType(source, R.id.tv_endprojectSignDate, "field 'tvEndprojectSignDate'", SingleLineViewNew.class);
    target.etProjectName = finder.findRequiredViewAsType(source, R.id.et_projectName, "field 'etProjectName'", SingleLineViewNew.class);
    target.tvProjectKind = finder.findRequiredViewAsType(source, R.id.tv_projectKind, "field 'tvProjectKind'", SingleLineViewNew.class);
    target.etPartaName = finder.findRequiredViewAsType(source, R.id.et_partaName, "field 'etPartaName'", SingleLineViewNew.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBeginprojectSignDate = null;
    target.tvEndprojectSignDate = null;
    target.etProjectName = null;
    target.tvProjectKind = null;
    target.etPartaName = null;

    this.target = null;
  }
}
