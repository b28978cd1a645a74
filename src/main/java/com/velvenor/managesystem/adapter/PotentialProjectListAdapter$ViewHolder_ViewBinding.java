/*
 * Assigns the project-row holder's icon and four text views from the source view when constructed
 * and nulls them on unbind; the stored target links the two calls, so unbind works only once.
 */
package com.velvenor.managesystem.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.zhibaoyun.R;

public class PotentialProjectListAdapter$ViewHolder_ViewBinding<T extends PotentialProjectListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public PotentialProjectListAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required, so a missing id or wrong view type fails at bind time with the
    // quoted field name.
    target.ivIcon = finder.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvProject = finder.findRequiredViewAsType(source, R.id.tv_project, "field 'tvProject'", TextView.class);
    target.tvPlanStatus = finder.findRequiredViewAsType(source, R.id.tv_planStatus, "field 'tvPlanStatus'", TextView.class);
    target.tvProjectKind = finder.findRequiredViewAsType(source, R.id.tv_project_kind, "field 'tvProjectKind'", TextView.class);
    target.tvPerson = finder.findRequiredViewAsType(source, R.id.tv_person, "field 'tvPerson'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Target is cleared below, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivIcon = null;
    target.tvProject = null;
    target.tvPlanStatus = null;
    target.tvProjectKind = null;
    target.tvPerson = null;

    this.target = null;
  }
}
