/*
 * Wires a ProgressNoteDetailFragment to its layout. The constructor looks up twelve views by
 * resource id in source and stores each in a fragment field. unbind later nulls those same fields
 * and drops the target reference. Binding and unbinding pair once: a second unbind fails because
 * target is already null.
 */
package com.velvenor.managesystem.ui;

import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.widget.MultiLinesViewNew;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

public class ProgressNoteDetailFragment_ViewBinding<T extends ProgressNoteDetailFragment> implements Unbinder {
  /**
   * Set only between construction and unbind; null marks the bindings as cleared.
   */
  protected T target;

  public ProgressNoteDetailFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: findRequiredViewAsType fails if the id is absent or the view is not
    // of the given class, and the quoted field name identifies the field in that error.
    target.mSlvHDate = finder.findRequiredViewAsType(source, R.id.slv_hDate, "field 'mSlvHDate'", SingleLineViewNew.class);
    target.mSlvHPlace = finder.findRequiredViewAsType(source, R.id.slv_hPlace, "field 'mSlvHPlace'", SingleLineViewNew.class);
    target.mSlvChargeStaffName = finder.findRequiredViewAsType(source, R.id.slv_chargeStaffName, "field 'mSlvChargeStaffName'", SingleLineViewNew.class);
    target.mSlvPartakeStaffNames = finder.findRequiredViewAsType(source, R.id.slv_partakeStaffNames, "field 'mSlvPartakeStaffNames'", SingleLineViewNew.class);
    // The description uses the multi-line widget; every other slv_ field is single-line.
    target.mSlvHDesc = finder.findRequiredViewAsType(source, R.id.slv_hDesc, "field 'mSlvHDesc'", MultiLinesViewNew.class);
    target.mSlvRemark = finder.findRequiredViewAsType(source, R.id.slv_remark, "field 'mSlvRemark'", SingleLineViewNew.class);
    target.mSlvRegStaffName = finder.findRequiredViewAsType(source, R.id.slv_regStaffName, "field 'mSlvRegStaffName'", SingleLineViewNew.class);
    target.mSlvRegDate = finder.findRequiredViewAsType(source, R.id.slv_regDate, "field 'mSlvRegDate'", SingleLineViewNew.class);
    target.mIvAttachImage = finder.findRequiredViewAsType(source, R.id.iv_attachImage, "field 'mIvAttachImage'", ImageView.class);
    target.mLlGallery = finder.findRequiredViewAsType(source, R.id.ll_gallery, "field 'mLlGallery'", LinearLayout.class);
    target.mIvAttachFile = finder.findRequiredViewAsType(source, R.id.iv_attachFile, "field 'mIvAttachFile'", ImageView.class);
    target.mLlFile = finder.findRequiredViewAsType(source, R.id.ll_file, "field 'mLlFile'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field lets the fragment release its views once the layout is gone.
    target.mSlvHDate = null;
    target.mSlvHPlace = null;
    target.mSlvChargeStaffName = null;
    target.mSlvPartakeStaffNames = null;
    target.mSlvHDesc = null;
    target.mSlvRemark = null;
    target.mSlvRegStaffName = null;
    target.mSlvRegDate = null;
    target.mIvAttachImage = null;
    target.mLlGallery = null;
    target.mIvAttachFile = null;
    target.mLlFile = null;

    this.target = null;
  }
}
