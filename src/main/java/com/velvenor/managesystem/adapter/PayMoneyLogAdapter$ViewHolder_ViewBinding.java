/*
 * Fills the logo and four text fields of a PayMoneyLogAdapter.ViewHolder from a row view, and
 * nulls them all on unbind. A binding can be unbound only once, because it forgets its target.
 */
package com.velvenor.managesystem.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.zhibaoyun.R;

public class PayMoneyLogAdapter$ViewHolder_ViewBinding<T extends PayMoneyLogAdapter.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * Lookups run in field order. A missing or wrongly typed view throws an exception that names the
   * field description, and fields already assigned stay assigned.
   */
  public PayMoneyLogAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ivLogo = finder.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvContent2 = finder.findRequiredViewAsType(source, R.id.tv_content2, "field 'tvContent2'", TextView.class);
    target.tvBottomLeft = finder.findRequiredViewAsType(source, R.id.tv_bottomLeft, "field 'tvBottomLeft'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.ivLogo = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvContent2 = null;
    target.tvBottomLeft = null;

    this.target = null;
  }
}
