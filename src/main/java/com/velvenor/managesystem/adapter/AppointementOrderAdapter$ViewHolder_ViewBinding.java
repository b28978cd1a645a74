/*
 * Fills and clears the four TextView fields of AppointementOrderAdapter.ViewHolder: the
 * constructor looks each view up by id in source, and unbind sets them back to null. After that,
 * the same instance can't be unbound a second time.
 */
package com.velvenor.managesystem.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.zhibaoyun.R;

public class AppointementOrderAdapter$ViewHolder_ViewBinding<T extends AppointementOrderAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public AppointementOrderAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The quoted field name only serves the lookup's error message when the required view is
    // missing from source.
    target.tvOrderNo = finder.findRequiredViewAsType(source, R.id.tv_orderNo, "field 'tvOrderNo'", TextView.class);
    target.tvOperationDesc = finder.findRequiredViewAsType(source, R.id.tv_operationDesc, "field 'tvOperationDesc'", TextView.class);
    target.tvOrderTime = finder.findRequiredViewAsType(source, R.id.tv_bottomLeft, "field 'tvOrderTime'", TextView.class);
    target.tvPlanStatus = finder.findRequiredViewAsType(source, R.id.tv_planStatus, "field 'tvPlanStatus'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second call finds target already cleared and throws instead of touching the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvOrderNo = null;
    target.tvOperationDesc = null;
    target.tvOrderTime = null;
    target.tvPlanStatus = null;

    this.target = null;
  }
}
