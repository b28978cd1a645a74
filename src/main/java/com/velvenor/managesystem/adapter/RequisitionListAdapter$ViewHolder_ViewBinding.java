/*
 * Fills six text fields of a requisition row holder from the row view and clears them again on
 * unbind. Binding happens once, in the constructor. unbind may run only once, because it nulls the
 * target.
 */
package com.velvenor.managesystem.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.zhibaoyun.R;

public class RequisitionListAdapter$ViewHolder_ViewBinding<T extends RequisitionListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public RequisitionListAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // mContentStatusTv is taken from ll_planStatus, so that id must name a TextView in the layout,
    // or findRequiredViewAsType throws.
    target.mContentStatusTv = finder.findRequiredViewAsType(source, R.id.ll_planStatus, "field 'mContentStatusTv'", TextView.class);
    target.mContentTwoTv = finder.findRequiredViewAsType(source, R.id.tv_contentTwo_simpleList, "field 'mContentTwoTv'", TextView.class);
    target.mContentThreeTv = finder.findRequiredViewAsType(source, R.id.tv_contentThree_simpleList, "field 'mContentThreeTv'", TextView.class);
    target.mTypeTv = finder.findRequiredViewAsType(source, R.id.tv_type, "field 'mTypeTv'", TextView.class);
    target.mPersonNameTv = finder.findRequiredViewAsType(source, R.id.tv_person_name, "field 'mPersonNameTv'", TextView.class);
    // tvApplyTime is looked up even though the adapter hides it, so tv_applyTime must still exist
    // in the layout.
    target.tvApplyTime = finder.findRequiredViewAsType(source, R.id.tv_applyTime, "field 'tvApplyTime'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a repeated unbind, since target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mContentStatusTv = null;
    target.mContentTwoTv = null;
    target.mContentThreeTv = null;
    target.mTypeTv = null;
    target.mPersonNameTv = null;
    target.tvApplyTime = null;

    this.target = null;
  }
}
