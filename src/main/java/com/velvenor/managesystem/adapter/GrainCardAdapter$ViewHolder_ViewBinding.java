/*
 * Fills a grain-card row holder's five text views by id from the source when built, and nulls them
 * on unbind. The stored target acts as a guard, so a second unbind throws instead of running
 * again.
 */
package com.velvenor.managesystem.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.zhibaoyun.R;

public class GrainCardAdapter$ViewHolder_ViewBinding<T extends GrainCardAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public GrainCardAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is absent or the view is
    // not a TextView, so a layout missing any of these ids cannot be bound.
    target.tvCropName = finder.findRequiredViewAsType(source, R.id.tv_crop_name, "field 'tvCropName'", TextView.class);
    target.tvStoreType = finder.findRequiredViewAsType(source, R.id.tv_store_type, "field 'tvStoreType'", TextView.class);
    target.tvCurrentGrainPrice = finder.findRequiredViewAsType(source, R.id.tv_current_grain_price, "field 'tvCurrentGrainPrice'", TextView.class);
    target.tvStorageWeight = finder.findRequiredViewAsType(source, R.id.tv_storage_weight, "field 'tvStorageWeight'", TextView.class);
    target.tvStoragePrice = finder.findRequiredViewAsType(source, R.id.tv_storage_price, "field 'tvStoragePrice'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared."); this.target = null;

    target.tvCropName = null;
    target.tvStoreType = null;
    target.tvCurrentGrainPrice = null;
    target.tvStorageWeight = null;
    target.tvStoragePrice = null;
  }
}
