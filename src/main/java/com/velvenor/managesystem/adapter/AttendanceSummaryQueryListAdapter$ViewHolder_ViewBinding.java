/*
 * Connects each TextView field of the attendance row holder to a view of the row layout, and
 * disconnects them again. The constructor looks up six ids in source and assigns them to the
 * holder. unbind nulls the same six fields and drops the holder reference, so it can succeed only
 * once per binding.
 */
package com.velvenor.managesystem.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.zhibaoyun.R;

public class AttendanceSummaryQueryListAdapter$ViewHolder_ViewBinding<T extends AttendanceSummaryQueryListAdapter.ViewHolder>
  implements Unbinder
{
  protected T target;

  public AttendanceSummaryQueryListAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source)
  {
    this.target = target;
    // findRequiredViewAsType throws if the id is absent from source or the view found is not a
    // TextView, so the row layout must hold a TextView under ll_planStatus.
    target.mContentStatusTv = finder.findRequiredViewAsType(source, R.id.ll_planStatus, "field 'mContentStatusTv'", TextView.class);
    target.mContentTwoTv = finder.findRequiredViewAsType(source, R.id.tv_contentTwo_simpleList, "field 'mContentTwoTv'", TextView.class);
    target.mContentThreeTv = finder.findRequiredViewAsType(source, R.id.tv_contentThree_simpleList, "field 'mContentThreeTv'", TextView.class);
    target.mTypeTv = finder.findRequiredViewAsType(source, R.id.tv_type, "field 'mTypeTv'", TextView.class);
    target.mPersonNameTv = finder.findRequiredViewAsType(source, R.id.tv_person_name, "field 'mPersonNameTv'", TextView.class);
    target.tvApplyTime = finder.findRequiredViewAsType(source, R.id.tv_applyTime, "field 'tvApplyTime'", TextView.class);
  }

  @Override
  public void unbind()
  {
    T target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    target.mContentStatusTv = null;
    target.mContentTwoTv = null;
    target.mContentThreeTv = null;
    target.mTypeTv = null;
    target.mPersonNameTv = null;
    target.tvApplyTime = null;
    this.target = null;
  }
}
