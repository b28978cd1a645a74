/*
 * Fills the five view fields of a CustomerProblemBackListAdapter.ViewHolder from a row view and
 * clears them again. The constructor resolves each field by id and required type. unbind nulls the
 * fields and the target, so it can succeed only once.
 */
package com.velvenor.managesystem.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.zhibaoyun.R;

public class CustomerProblemBackListAdapter$ViewHolder_ViewBinding<T extends CustomerProblemBackListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public CustomerProblemBackListAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Throws if the layout lacks this id or the view has a different class, and names the field in
    // the message.
    target.ivLogo = finder.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvStatus = finder.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvBottom = finder.findRequiredViewAsType(source, R.id.tv_bottom, "field 'tvBottom'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind again after a successful unbind throws, because target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivLogo = null;
    target.tvTitle = null;
    target.tvStatus = null;
    target.tvContent = null;
    target.tvBottom = null;

    this.target = null;
  }
}
