/*
 * Fills the five view fields of a DeliveryAdapter.ViewHolder from its source view, and clears them
 * on unbind. A missing view or a wrong view type fails at construction.
 */
package com.velvenor.managesystem.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.zhibaoyun.R;

public class DeliveryAdapter$ViewHolder_ViewBinding<T extends DeliveryAdapter.ViewHolder>
    implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; the null marks that bindings are gone.
   */
  protected T target;

  public DeliveryAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent1 = finder.findRequiredViewAsType(source, R.id.tv_content1, "field 'tvContent1'", TextView.class);
    target.tvContent2 = finder.findRequiredViewAsType(source, R.id.tv_content2, "field 'tvContent2'", TextView.class);
    target.tvBottom = finder.findRequiredViewAsType(source, R.id.tv_bottom, "field 'tvBottom'", TextView.class);
    target.ivMore = finder.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here rather than clearing fields on a missing holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvContent1 = null;
    target.tvContent2 = null;
    target.tvBottom = null;
    target.ivMore = null;

    // Clearing the reference makes any further unbind call throw.
    this.target = null;
  }
}
