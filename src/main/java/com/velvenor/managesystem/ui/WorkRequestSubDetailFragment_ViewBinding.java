/*
 * Assigns the four @BindView fields of WorkRequestSubDetailFragment by looking up their ids in the
 * given source, and clears them again on unbind.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.widget.MultiLinesViewNew;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

public class WorkRequestSubDetailFragment_ViewBinding<T extends WorkRequestSubDetailFragment> implements Unbinder {
  protected T target;

  public WorkRequestSubDetailFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails when a view is missing or has the wrong type, naming the field
    // in its message.
    target.etBackMain = finder.findRequiredViewAsType(source, R.id.et_backMain, "field 'etBackMain'", MultiLinesViewNew.class);
    target.tvFile = finder.findRequiredViewAsType(source, R.id.tv_file, "field 'tvFile'", SingleLineViewNew.class);
    target.tvRegStaff = finder.findRequiredViewAsType(source, R.id.tv_regStaff, "field 'tvRegStaff'", SingleLineViewNew.class);
    target.tvRegDate = finder.findRequiredViewAsType(source, R.id.tv_regDate, "field 'tvRegDate'", SingleLineViewNew.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etBackMain = null;
    target.tvFile = null;
    target.tvRegStaff = null;
    target.tvRegDate = null;

    this.target = null;
  }
}
