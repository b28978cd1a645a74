/*
 * Assigns the purchase-detail row's three TextViews, found by tv_title, tv_content and tv_bottom,
 * to the holder, and clears them again in unbind. A missing or non-TextView id throws during
 * construction. Unbinding twice throws because the first call nulls target.
 */
package com.velvenor.managesystem.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.zhibaoyun.R;

public class BuyDetailListAdapter$ViewHolder_ViewBinding<T extends BuyDetailListAdapter.ViewHolder>
  implements Unbinder
{
  protected T target;

  public BuyDetailListAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source)
  {
    this.target = target;
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvBottom = finder.findRequiredViewAsType(source, R.id.tv_bottom, "field 'tvBottom'", TextView.class);
  }

  @Override
  public void unbind()
  {
    T target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    target.tvTitle = null;
    target.tvContent = null;
    target.tvBottom = null;
    this.target = null;
  }
}
