/*
 * Finds the four views of a SimpleTreeAdapter row inside the source and stores them in the
 * holder's fields. unbind later sets those fields to null and drops the holder, so each binding
 * can be cleared only once.
 */
package com.velvenor.managesystem.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.zhibaoyun.R;

public class SimpleTreeAdapter$ViewHolder_ViewBinding<T extends SimpleTreeAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public SimpleTreeAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: findRequiredViewAsType fails when the id is missing or the view has
    // another type, and its error names the quoted field.
    target.ivLogo = finder.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvTitleTree = finder.findRequiredViewAsType(source, R.id.tv_title_tree, "field 'tvTitleTree'", TextView.class);
    target.tvContentTree = finder.findRequiredViewAsType(source, R.id.tv_content_tree, "field 'tvContentTree'", TextView.class);
    target.cbAll = finder.findRequiredViewAsType(source, R.id.cb_all, "field 'cbAll'", CheckBox.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first call set target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivLogo = null;
    target.tvTitleTree = null;
    target.tvContentTree = null;
    target.cbAll = null;

    this.target = null;
  }
}
