/*
 * Wires the five views of a ledger row into ProjectLedgerListAdapter.ViewHolder and clears them
 * again. It uses the same five ids as the project-info binding, because both adapters inflate the
 * same layout. Each lookup must find a view of the given class; unbind nulls every field and then
 * target.
 */
package com.velvenor.managesystem.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.zhibaoyun.R;

public class ProjectLedgerListAdapter$ViewHolder_ViewBinding<T extends ProjectLedgerListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public ProjectLedgerListAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // A missing id or a view of another class makes this lookup throw, naming the field in the
    // message.
    target.ivIcon = finder.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvProject = finder.findRequiredViewAsType(source, R.id.tv_project, "field 'tvProject'", TextView.class);
    target.tvPlanStatus = finder.findRequiredViewAsType(source, R.id.tv_planStatus, "field 'tvPlanStatus'", TextView.class);
    target.tvProjectKind = finder.findRequiredViewAsType(source, R.id.tv_project_kind, "field 'tvProjectKind'", TextView.class);
    target.tvPerson = finder.findRequiredViewAsType(source, R.id.tv_person, "field 'tvPerson'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivIcon = null;
    target.tvProject = null;
    target.tvPlanStatus = null;
    target.tvProjectKind = null;
    target.tvPerson = null;

    this.target = null;
  }
}
