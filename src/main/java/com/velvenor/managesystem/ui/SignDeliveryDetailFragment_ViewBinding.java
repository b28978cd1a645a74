/*
 * Assigns the five bound views of SignDeliveryDetailFragment from a source view and clears them
 * again on unbind; the constructor does all the lookups, and unbind can run only once.
 */
package com.velvenor.managesystem.ui;

import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.widget.MultiLinesView;
import com.velvenor.managesystem.zhibaoyun.R;

public class SignDeliveryDetailFragment_ViewBinding<T extends SignDeliveryDetailFragment> implements Unbinder {
  protected T target;

  public SignDeliveryDetailFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and the quoted field
    // name goes into that error message.
    target.tvLocation = finder.findRequiredViewAsType(source, R.id.tv_location_attendanceDetail, "field 'tvLocation'", TextView.class);
    target.ivPicture = finder.findRequiredViewAsType(source, R.id.iv_picture_attendanceDetail, "field 'ivPicture'", ImageView.class);
    target.ibTakePhoto = finder.findRequiredViewAsType(source, R.id.ib_photo_attendanceDetail, "field 'ibTakePhoto'" , ImageButton.class);
    target.slvRemark = finder.findRequiredViewAsType(source, R.id.slv_remark, "field 'slvRemark'", MultiLinesView.class);
    target.btnSign = finder.findRequiredViewAsType(source, R.id.bt_sign_in, "field 'btnSign'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, since the first call released it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLocation = null;
    target.ivPicture = null;
    target.ibTakePhoto = null;
    target.slvRemark = null;
    target.btnSign = null;

    this.target = null;
  }
}
