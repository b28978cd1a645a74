/*
 * Fills AttachFileAdapter.ViewHolder's file-name label and delete icon by id from source, and
 * clears both in unbind; unbind may run once per binding, since a second call finds target null
 * and throws IllegalStateException.
 */
package com.velvenor.managesystem.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.zhibaoyun.R;

public class AttachFileAdapter$ViewHolder_ViewBinding<T extends AttachFileAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public AttachFileAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mTvFileName = finder.findRequiredViewAsType(source, R.id.tv_fileName, "field 'mTvFileName'", TextView.class);
    // The view must be an ImageView in the layout, as the lookup casts to that type.
    target.mIvDelete = finder.findRequiredViewAsType(source, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvFileName = null;
    target.mIvDelete = null;

    this.target = null;
  }
}
