/*
 * Connects the six view fields of a WrokProcessFinishAdapter row holder to the row view and clears
 * them on unbind. Four lookups return TextViews, one returns a CustomTextView and one, ivMore,
 * returns an ImageView. unbind sets them all to null and drops the target, and it throws if called
 * a second time.
 */
package com.velvenor.managesystem.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.widget.CustomTextView;
import com.velvenor.managesystem.zhibaoyun.R;

public class WrokProcessFinishAdapter$ViewHolder_ViewBinding<T extends WrokProcessFinishAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public WrokProcessFinishAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The layout's iv_file view must be a CustomTextView; otherwise this required lookup fails.
    target.ivFile = finder.findRequiredViewAsType(source, R.id.iv_file, "field 'ivFile'", CustomTextView.class);
    // tvFileName is looked up by the tv_planDesc id. The field name and the id differ, and the
    // error text uses the field name.
    target.tvFileName = finder.findRequiredViewAsType(source, R.id.tv_planDesc, "field 'tvFileName'", TextView.class);
    target.tvDate = finder.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvPlanKind = finder.findRequiredViewAsType(source, R.id.tv_planKind, "field 'tvPlanKind'", TextView.class);
    target.tvRate = finder.findRequiredViewAsType(source, R.id.tv_rate, "field 'tvRate'", TextView.class);
    target.ivMore = finder.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivFile = null;
    target.tvFileName = null;
    target.tvDate = null;
    target.tvPlanKind = null;
    target.tvRate = null;
    target.ivMore = null;

    this.target = null;
  }
}
