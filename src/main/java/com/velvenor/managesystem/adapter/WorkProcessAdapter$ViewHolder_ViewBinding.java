/*
 * Finds the six views of a WorkProcessAdapter.ViewHolder in the source and assigns them to the
 * holder's fields. unbind sets them back to null and drops the target, so a second unbind throws.
 */
package com.velvenor.managesystem.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.widget.CustomTextView;
import com.velvenor.managesystem.zhibaoyun.R;

public class WorkProcessAdapter$ViewHolder_ViewBinding<T extends WorkProcessAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public WorkProcessAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // ivFile is bound as a CustomTextView, and tvFileName comes from the tv_planDesc id. Each
    // lookup fails if the id is missing or its view type differs from the one given.
    target.ivFile = finder.findRequiredViewAsType(source, R.id.iv_file, "field 'ivFile'", CustomTextView.class);
    target.tvFileName = finder.findRequiredViewAsType(source, R.id.tv_planDesc, "field 'tvFileName'", TextView.class);
    target.tvDate = finder.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvPlanKind = finder.findRequiredViewAsType(source, R.id.tv_planKind, "field 'tvPlanKind'", TextView.class);
    target.tvRate = finder.findRequiredViewAsType(source, R.id.tv_rate, "field 'tvRate'", TextView.class);
    target.ivMore = finder.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Stops a repeated unbind from touching a holder that was already released.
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
