/*
 * Fills the five text fields of an OrderSaleCollectAdapter.ViewHolder from a row view, and unbind
 * later nulls them. Each binding can be cleared only once.
 */
package com.velvenor.managesystem.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.zhibaoyun.R;

public class OrderSaleCollectAdapter$ViewHolder_ViewBinding<T extends OrderSaleCollectAdapter.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * A view that is absent from source, or is of another type, stops binding with an exception that
   * quotes the field description. Fields set before it stay set.
   */
  public OrderSaleCollectAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvApplyNum = finder.findRequiredViewAsType(source, R.id.tv_applyNum, "field 'tvApplyNum'", TextView.class);
    target.tvRealNum = finder.findRequiredViewAsType(source, R.id.tv_realNum, "field 'tvRealNum'", TextView.class);
    target.tvRegData = finder.findRequiredViewAsType(source, R.id.tv_regData, "field 'tvRegData'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The null check rejects a second unbind on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.tvTitle = null;
    target.tvContent = null;
    target.tvApplyNum = null;
    target.tvRealNum = null;
    target.tvRegData = null;

    this.target = null;
  }
}
