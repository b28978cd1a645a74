/*
 * Fills the four attachment view fields of a TemproryPlanFragment from its layout, and clears them
 * again on unbind.
 */
package com.velvenor.managesystem.ui;

import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.base.MyListView;
import com.velvenor.managesystem.zhibaoyun.R;

public class TemproryPlanFragment_ViewBinding<T extends TemproryPlanFragment> implements Unbinder {
  protected T target;

  public TemproryPlanFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of the wrong type fails at bind time
    // instead of leaving a null field.
    target.mIvAttachImage = finder.findRequiredViewAsType(source, R.id.iv_attachImage, "field 'mIvAttachImage'", ImageView.class);
    target.mLlGallery = finder.findRequiredViewAsType(source, R.id.ll_gallery, "field 'mLlGallery'", LinearLayout.class);
    target.mIvAttachFile = finder.findRequiredViewAsType(source, R.id.iv_attachFile, "field 'mIvAttachFile'", ImageView.class);
    target.mLvFile = finder.findRequiredViewAsType(source, R.id.lv_file, "field 'mLvFile'", MyListView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first unbind clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvAttachImage = null;
    target.mLlGallery = null;
    target.mIvAttachFile = null;
    target.mLvFile = null;

    this.target = null;
  }
}
