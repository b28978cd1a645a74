/*
 * Binds the seven TextViews of a progress-stage row into ProjectProgressListAdapter.ViewHolder and
 * clears them on unbind. Each lookup goes by id within source and must find a TextView, or
 * findRequiredViewAsType throws with the quoted field name in its message. After unbind the
 * holder's fields are all null.
 */
package com.velvenor.managesystem.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.zhibaoyun.R;

public class ProjectProgressListAdapter$ViewHolder_ViewBinding<T extends ProjectProgressListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public ProjectProgressListAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mTvStageName = finder.findRequiredViewAsType(source, R.id.tv_stageName, "field 'mTvStageName'", TextView.class);
    target.mTvExt2 = finder.findRequiredViewAsType(source, R.id.tv_ext2, "field 'mTvExt2'", TextView.class);
    target.mTvExt1 = finder.findRequiredViewAsType(source, R.id.tv_ext1, "field 'mTvExt1'", TextView.class);
    target.mTvStageStatus = finder.findRequiredViewAsType(source, R.id.tv_stageStatus, "field 'mTvStageStatus'", TextView.class);
    target.mTvChargeManName = finder.findRequiredViewAsType(source, R.id.tv_chargeManName, "field 'mTvChargeManName'", TextView.class);
    target.mTvPlanTime = finder.findRequiredViewAsType(source, R.id.tv_planTime, "field 'mTvPlanTime'", TextView.class);
    target.mTvActTime = finder.findRequiredViewAsType(source, R.id.tv_actTime, "field 'mTvActTime'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvStageName = null;
    target.mTvExt2 = null;
    target.mTvExt1 = null;
    target.mTvStageStatus = null;
    target.mTvChargeManName = null;
    target.mTvPlanTime = null;
    target.mTvActTime = null;

    // Dropping target releases the holder and marks this binding as spent.
    this.target = null;
  }
}
