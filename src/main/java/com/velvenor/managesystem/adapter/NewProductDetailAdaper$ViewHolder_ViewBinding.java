/*
 * Binds the single SingleLineViewNew of a product-detail row to the holder by id. unbind nulls it
 * and drops the holder.
 */
package com.velvenor.managesystem.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

public class NewProductDetailAdaper$ViewHolder_ViewBinding<T extends NewProductDetailAdaper.ViewHolder> implements Unbinder {
  protected T target;

  public NewProductDetailAdaper$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.slvItem = finder.findRequiredViewAsType(source, R.id.slv_item, "field 'slvItem'", SingleLineViewNew.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A cleared binding cannot be unbound again; the second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.slvItem = null;

    this.target = null;
  }
}
