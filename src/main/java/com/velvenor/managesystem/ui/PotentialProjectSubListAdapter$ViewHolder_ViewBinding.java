/*
 * Fills the five view fields of a follow-up row holder from the row's views and clears them on
 * unbind. The ids belong to the adapter_customer_need row layout, so the field names do not match
 * them: tvcommDesc reads tv_product_customerNeedAdapter, and tvsalesName reads
 * tv_unitName_customerNeedAdapter. Each lookup is required and typed, so a missing id or wrong
 * class fails here. A second unbind throws IllegalStateException because target is already null.
 */
package com.velvenor.managesystem.ui;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.widget.CustomTextView;
import com.velvenor.managesystem.zhibaoyun.R;

public class PotentialProjectSubListAdapter$ViewHolder_ViewBinding<T extends PotentialProjectSubListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public PotentialProjectSubListAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ivLogo = finder.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", CustomTextView.class);
    target.tvcommDesc = finder.findRequiredViewAsType(source, R.id.tv_product_customerNeedAdapter, "field 'tvcommDesc'", TextView.class);
    target.tvcontactMode = finder.findRequiredViewAsType(source, R.id.tv_unitStatus_customerNeedAdapter, "field 'tvcontactMode'", TextView.class);
    target.tvsalesName = finder.findRequiredViewAsType(source, R.id.tv_unitName_customerNeedAdapter, "field 'tvsalesName'", TextView.class);
    target.tvcontactTime = finder.findRequiredViewAsType(source, R.id.tv_infoSource_customerNeedAdapter, "field 'tvcontactTime'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivLogo = null;
    target.tvcommDesc = null;
    target.tvcontactMode = null;
    target.tvsalesName = null;
    target.tvcontactTime = null;

    this.target = null;
  }
}
