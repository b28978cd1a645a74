/*
 * Looks up four views by id, checks their types and assigns them to the target's fields; unbind
 * clears those fields and the target.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.widget.MultiLinesViewNew;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

public class FileReportDetailFragment_ViewBinding<T extends FileReportDetailFragment> implements Unbinder {
  protected T target;

  public FileReportDetailFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name when the id is missing or the view
    // has another type.
    target.etRemark = finder.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", MultiLinesViewNew.class);
    target.tvFileName = finder.findRequiredViewAsType(source, R.id.tv_fileName, "field 'tvFileName'", SingleLineViewNew.class);
    target.tvRegStaffName = finder.findRequiredViewAsType(source, R.id.tv_regStaffName, "field 'tvRegStaffName'", SingleLineViewNew.class);
    target.tvRegDate = finder.findRequiredViewAsType(source, R.id.tv_regDate, "field 'tvRegDate'", SingleLineViewNew.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etRemark = null;
    target.tvFileName = null;
    target.tvRegStaffName = null;
    target.tvRegDate = null;

    this.target = null;
  }
}
