/*
 * Fills a common-menu row holder's icon, badge and title views by id from the source when built,
 * and nulls them on unbind. The stored target acts as a guard, so a second unbind throws.
 */
package com.velvenor.managesystem.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.zhibaoyun.R;

public class GuideCommonAdapter$ViewHolder_ViewBinding<T extends GuideCommonAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public GuideCommonAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The icon must be an ImageView and the other two must be TextViews, or the lookup fails with
    // an error naming the field.
    target.ivIcon = finder.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvHintNumber = finder.findRequiredViewAsType(source, R.id.tv_hintNumber, "field 'tvHintNumber'", TextView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared."); this.target = null;

    target.ivIcon = null;
    target.tvHintNumber = null;
    target.tvTitle = null;
  }
}
