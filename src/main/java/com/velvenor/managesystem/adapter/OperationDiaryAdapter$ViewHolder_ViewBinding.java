/*
 * Binds the three text views of an operation diary row to the holder by id. unbind nulls them and
 * drops the holder, and a second unbind throws.
 */
package com.velvenor.managesystem.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.zhibaoyun.R;

public class OperationDiaryAdapter$ViewHolder_ViewBinding<T extends OperationDiaryAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public OperationDiaryAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // These are required lookups: a missing id, or a view that is not a TextView, makes binding
    // fail with the field named in the message.
    target.tvOperationName = finder.findRequiredViewAsType(source, R.id.tv_operationName, "field 'tvOperationName'", TextView.class);
    target.tvOperationDate = finder.findRequiredViewAsType(source, R.id.tv_operationDate, "field 'tvOperationDate'", TextView.class);
    target.tvOperationDesc = finder.findRequiredViewAsType(source, R.id.tv_operationDesc, "field 'tvOperationDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target marks a binding that was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvOperationName = null;
    target.tvOperationDate = null;
    target.tvOperationDesc = null;

    this.target = null;
  }
}
