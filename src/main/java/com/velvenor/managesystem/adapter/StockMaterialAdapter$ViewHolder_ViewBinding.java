/*
 * Finds the ten text views of a stock material card inside the source and stores them in the
 * holder's fields: title, status, two content lines and two rows of three bottom cells. unbind
 * sets each of those fields to null and then drops the holder, so a binding can be cleared only
 * once.
 */
package com.velvenor.managesystem.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.zhibaoyun.R;

public class StockMaterialAdapter$ViewHolder_ViewBinding<T extends StockMaterialAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public StockMaterialAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Every lookup is required, even for views the adapter hides or leaves unset. A missing id or
    // a view of another type makes findRequiredViewAsType fail with the quoted field name.
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvStatus = finder.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvContent1 = finder.findRequiredViewAsType(source, R.id.tv_content1, "field 'tvContent1'", TextView.class);
    target.tvBottomLeft = finder.findRequiredViewAsType(source, R.id.tv_bottomLeft, "field 'tvBottomLeft'", TextView.class);
    target.tvBottomCenter = finder.findRequiredViewAsType(source, R.id.tv_bottomCenter, "field 'tvBottomCenter'", TextView.class);
    target.tvBottomRight = finder.findRequiredViewAsType(source, R.id.tv_bottomRight, "field 'tvBottomRight'", TextView.class);
    target.tvBottomLeft1 = finder.findRequiredViewAsType(source, R.id.tv_bottomLeft1, "field 'tvBottomLeft1'", TextView.class);
    target.tvBottomCenter1 = finder.findRequiredViewAsType(source, R.id.tv_bottomCenter1, "field 'tvBottomCenter1'", TextView.class);
    target.tvBottomRight1 = finder.findRequiredViewAsType(source, R.id.tv_bottomRight1, "field 'tvBottomRight1'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvStatus = null;
    target.tvContent = null;
    target.tvContent1 = null;
    target.tvBottomLeft = null;
    target.tvBottomCenter = null;
    target.tvBottomRight = null;
    target.tvBottomLeft1 = null;
    target.tvBottomCenter1 = null;
    target.tvBottomRight1 = null;

    // Dropping the holder is what makes the check at the start of unbind fail on a repeated call.
    this.target = null;
  }
}
