/*
 * Fills the three bound row fields of StockMaterialQueryFragment from a view source and clears
 * them again on unbind. The constructor looks up each row by id as a required SingleLineViewNew.
 * unbind nulls the rows and drops its target, so a second unbind throws IllegalStateException.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

public class StockMaterialQueryFragment_ViewBinding<T extends StockMaterialQueryFragment> implements Unbinder {
  protected T target;

  public StockMaterialQueryFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvWarehouse = finder.findRequiredViewAsType(source, R.id.tv_warehouse, "field 'tvWarehouse'", SingleLineViewNew.class);
    target.tvStartDate = finder.findRequiredViewAsType(source, R.id.tv_start_date, "field 'tvStartDate'", SingleLineViewNew.class);
    target.tvEndDate = finder.findRequiredViewAsType(source, R.id.tv_end_date, "field 'tvEndDate'", SingleLineViewNew.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.tvWarehouse = null;
    target.tvStartDate = null;
    target.tvEndDate = null;

    this.target = null;
  }
}
