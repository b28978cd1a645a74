/*
 * Finds the title, content, gallery, file list and more icon in the source and assigns them to a
 * WorkProcessDetailAdapter.ViewHolder. unbind nulls those fields and the target, so only the first
 * unbind succeeds.
 */
package com.velvenor.managesystem.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.zhibaoyun.R;

public class WorkProcessDetailAdapter$ViewHolder_ViewBinding<T extends WorkProcessDetailAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public WorkProcessDetailAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each required lookup fails, naming the quoted field, if its id is absent or the view has
    // another type.
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mLlGallery = finder.findRequiredViewAsType(source, R.id.ll_gallery, "field 'mLlGallery'", LinearLayout.class);
    target.mLlFile = finder.findRequiredViewAsType(source, R.id.ll_file, "field 'mLlFile'", LinearLayout.class);
    target.mIvMore = finder.findRequiredViewAsType(source, R.id.iv_more, "field 'mIvMore'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mTvContent = null;
    target.mLlGallery = null;
    target.mLlFile = null;
    target.mIvMore = null;

    this.target = null;
  }
}
