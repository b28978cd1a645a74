/*
 * Looks up each of the nine views that a WorkDistributeAdapter.ViewHolder uses in the source and
 * stores them in the holder's fields, then sets those fields back to null on unbind. Between the
 * two calls the binding keeps the holder as its target. Unbind can succeed only once, because it
 * clears target and a second call throws.
 */
package com.velvenor.managesystem.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.zhibaoyun.R;

public class WorkDistributeAdapter$ViewHolder_ViewBinding<T extends WorkDistributeAdapter.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * Storing the target first lets unbind reach the same holder later.
   */
  public WorkDistributeAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: findRequiredViewAsType fails if the id is missing from the source
    // or the view has another type, and the quoted field name is used in that error. The types
    // here must match the field types declared in the holder.
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mIvMore = finder.findRequiredViewAsType(source, R.id.iv_more, "field 'mIvMore'", ImageView.class);
    target.mRlRight = finder.findRequiredViewAsType(source, R.id.rl_right, "field 'mRlRight'", RelativeLayout.class);
    target.mTvWorkProject = finder.findRequiredViewAsType(source, R.id.tv_workProject, "field 'mTvWorkProject'", TextView.class);
    target.mTvWorkFile = finder.findRequiredViewAsType(source, R.id.tv_workFile, "field 'mTvWorkFile'", TextView.class);
    target.mLlFileHolder = finder.findRequiredViewAsType(source, R.id.ll_file_holder, "field 'mLlFileHolder'", LinearLayout.class);
    target.mTvWorkCooperator = finder.findRequiredViewAsType(source, R.id.tv_workCooperator, "field 'mTvWorkCooperator'", TextView.class);
    target.mTvWorkDivider = finder.findRequiredViewAsType(source, R.id.tv_workDivider, "field 'mTvWorkDivider'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise clear the fields of a holder that has
    // already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mTvContent = null;
    target.mIvMore = null;
    target.mRlRight = null;
    target.mTvWorkProject = null;
    target.mTvWorkFile = null;
    target.mLlFileHolder = null;
    target.mTvWorkCooperator = null;
    target.mTvWorkDivider = null;

    // Dropping the target makes a later unbind throw, and the binding no longer holds the holder.
    this.target = null;
  }
}
