/*
 * Fills a SaleOrderAdapter row holder with its seven views, each found by id and checked against
 * its expected type, and sets those same fields back to null on unbind.
 */
package com.velvenor.managesystem.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.zhibaoyun.R;

public class SaleOrderAdapter$ViewHolder_ViewBinding<T extends SaleOrderAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public SaleOrderAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the quoted field if the id is missing
    // from the row layout, and a view of another class is rejected as well, so the holder does not
    // receive a null or mistyped view.
    target.mIvLogo = finder.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
    target.mTvCustomerUnit = finder.findRequiredViewAsType(source, R.id.tv_customerUnit, "field 'mTvCustomerUnit'", TextView.class);
    target.mTvStatus = finder.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mTvOrderNo = finder.findRequiredViewAsType(source, R.id.tv_orderNo, "field 'mTvOrderNo'", TextView.class);
    target.mTvMainProduct = finder.findRequiredViewAsType(source, R.id.tv_mainProduct, "field 'mTvMainProduct'", TextView.class);
    target.mTvTotal = finder.findRequiredViewAsType(source, R.id.tv_total, "field 'mTvTotal'", TextView.class);
    target.mTvManAndTime = finder.findRequiredViewAsType(source, R.id.tv_man_and_time, "field 'mTvManAndTime'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of this method, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvLogo = null;
    target.mTvCustomerUnit = null;
    target.mTvStatus = null;
    target.mTvOrderNo = null;
    target.mTvMainProduct = null;
    target.mTvTotal = null;
    target.mTvManAndTime = null;

    this.target = null;
  }
}
