/*
 * Fills the four TextView fields of a SealUseAdapter view holder from its row view when
 * constructed, and nulls them again on unbind. One instance serves one holder until unbind clears
 * it.
 */
package com.velvenor.managesystem.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.zhibaoyun.R;

public class SealUseAdapter$ViewHolder_ViewBinding<T extends SealUseAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public SealUseAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of another type makes the constructor
    // throw with the quoted field name in the message. ivLogo is looked up as a TextView, which
    // matches its declared type.
    target.ivLogo = finder.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", TextView.class);
    target.tvContent1 = finder.findRequiredViewAsType(source, R.id.tv_content1, "field 'tvContent1'", TextView.class);
    target.tvBottom = finder.findRequiredViewAsType(source, R.id.tv_bottom, "field 'tvBottom'", TextView.class);
    target.tvIndex = finder.findRequiredViewAsType(source, R.id.tv_index, "field 'tvIndex'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind on the same instance throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivLogo = null;
    target.tvContent1 = null;
    target.tvBottom = null;
    target.tvIndex = null;

    this.target = null;
  }
}
