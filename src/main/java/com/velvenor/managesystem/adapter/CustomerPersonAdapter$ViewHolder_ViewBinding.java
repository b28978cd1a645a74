/*
 * Fills the nine view fields of a CustomerPersonAdapter.ViewHolder from a row view and later
 * clears them. The constructor looks up each field by resource id and required type. unbind sets
 * the same fields back to null so the holder no longer references the row's views, and it can run
 * only once per binding.
 */
package com.velvenor.managesystem.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.zhibaoyun.R;

public class CustomerPersonAdapter$ViewHolder_ViewBinding<T extends CustomerPersonAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public CustomerPersonAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // requested class. The quoted field name is used in that error message.
    target.ivLogo = finder.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent1 = finder.findRequiredViewAsType(source, R.id.tv_content1, "field 'tvContent1'", TextView.class);
    target.tvContent2 = finder.findRequiredViewAsType(source, R.id.tv_content2, "field 'tvContent2'", TextView.class);
    target.tvContent3 = finder.findRequiredViewAsType(source, R.id.tv_content3, "field 'tvContent3'", TextView.class);
    target.tvBottom = finder.findRequiredViewAsType(source, R.id.tv_bottom, "field 'tvBottom'", TextView.class);
    target.ivMore = finder.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.tvIndex = finder.findRequiredViewAsType(source, R.id.tv_index, "field 'tvIndex'", TextView.class);
    target.rlRight = finder.findRequiredViewAsType(source, R.id.rl_right, "field 'rlRight'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivLogo = null;
    target.tvTitle = null;
    target.tvContent1 = null;
    target.tvContent2 = null;
    target.tvContent3 = null;
    target.tvBottom = null;
    target.ivMore = null;
    target.tvIndex = null;
    target.rlRight = null;

    // Clearing target is what makes the null check above catch a repeated call.
    this.target = null;
  }
}
