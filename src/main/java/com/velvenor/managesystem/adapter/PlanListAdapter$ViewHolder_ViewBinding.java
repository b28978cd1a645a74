/*
 * Assigns the logo ImageView and five TextViews of a PlanListAdapter row holder from a view source
 * by resource id, and clears them in unbind. The holder stays in target until unbind, which nulls
 * every field and then target itself.
 */
package com.velvenor.managesystem.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.zhibaoyun.R;

public class PlanListAdapter$ViewHolder_ViewBinding<T extends PlanListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public PlanListAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name when an id is missing or the view is
    // not of the requested class.
    target.ivLogo = finder.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvTitle1 = finder.findRequiredViewAsType(source, R.id.tv_title1, "field 'tvTitle1'", TextView.class);
    target.tvStatus = finder.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvTitle2 = finder.findRequiredViewAsType(source, R.id.tv_title2, "field 'tvTitle2'", TextView.class);
    target.tvContent1 = finder.findRequiredViewAsType(source, R.id.tv_content1, "field 'tvContent1'", TextView.class);
    target.tvContent2 = finder.findRequiredViewAsType(source, R.id.tv_content2, "field 'tvContent2'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivLogo = null;
    target.tvTitle1 = null;
    target.tvStatus = null;
    target.tvTitle2 = null;
    target.tvContent1 = null;
    target.tvContent2 = null;

    this.target = null;
  }
}
