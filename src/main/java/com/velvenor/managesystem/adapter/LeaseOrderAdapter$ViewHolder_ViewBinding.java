/*
 * Binds the four text views and the logo image of a lease-order row holder to views under a
 * source, and releases them later. Lookups all happen in the constructor. unbind may run only
 * once, because it nulls the stored target.
 */
package com.velvenor.managesystem.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.zhibaoyun.R;

public class LeaseOrderAdapter$ViewHolder_ViewBinding<T extends LeaseOrderAdapter.ViewHolder>
  implements Unbinder
{
  protected T target;
  
  public LeaseOrderAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source)
  {
    this.target = target;
    target.tvOrderNo = finder.findRequiredViewAsType(source, R.id.tv_orderNo, "field 'tvOrderNo'", TextView.class);
    target.tvOperationDesc = finder.findRequiredViewAsType(source, R.id.tv_operationDesc, "field 'tvOperationDesc'", TextView.class);
    // The order time lives in the view with id tv_bottomLeft; field and id names differ here.
    target.tvOrderTime = finder.findRequiredViewAsType(source, R.id.tv_bottomLeft, "field 'tvOrderTime'", TextView.class);
    target.tvPlanStatus = finder.findRequiredViewAsType(source, R.id.tv_planStatus, "field 'tvPlanStatus'", TextView.class);
    // The logo is the single ImageView bound; the rest are TextViews.
    target.ivLogo = finder.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
  }
  
  @Override
  public void unbind()
  {
    T target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target.tvOrderNo = null;
    target.tvOperationDesc = null;
    target.tvOrderTime = null;
    target.tvPlanStatus = null;
    target.ivLogo = null;
    this.target = null;
  }
}
