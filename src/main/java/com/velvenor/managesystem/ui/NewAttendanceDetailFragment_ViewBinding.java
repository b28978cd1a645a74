/*
 * Binds fourteen views of an attendance-detail layout into NewAttendanceDetailFragment fields and
 * clears them again. The constructor resolves each view by resource id from the source through the
 * Finder and assigns it to the named target field. unbind nulls every one of those fields and
 * releases the target, so each binding can be unbound only once. Fields added to the constructor
 * need a matching null assignment in unbind.
 */
package com.velvenor.managesystem.ui;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.widget.RevealBackgroundView;
import com.velvenor.managesystem.zhibaoyun.R;

public class NewAttendanceDetailFragment_ViewBinding<T extends NewAttendanceDetailFragment>
  implements Unbinder
{
  protected T target;

  /**
   * Every lookup is required, so a layout missing one of these ids, or holding a view of another
   * class under it, fails here instead of leaving a null field. The quoted text names the field in
   * that error.
   */
  public NewAttendanceDetailFragment_ViewBinding(T target, Finder finder, Object source)
  {
    this.target = target;
    target.mUnNormalTv = finder.findRequiredViewAsType(source, R.id.tv_nunomal_attendacedetail, "field 'mUnNormalTv'", TextView.class);
    target.mSignInfoTv = finder.findRequiredViewAsType(source, R.id.tv_signInfo_attendacedetail, "field 'mSignInfoTv'", TextView.class);
    target.vRevealBa1ckground = finder.findRequiredViewAsType(source, R.id.vRevealBackground, "field 'vRevealBa1ckground'", RevealBackgroundView.class);
    target.mBtSignIn = finder.findRequiredViewAsType(source, R.id.bt_sign_in, "field 'mBtSignIn'", Button.class);
    target.mBtSignOut = finder.findRequiredViewAsType(source, R.id.bt_sign_out, "field 'mBtSignOut'", Button.class);
    target.mBtSignKeep = finder.findRequiredViewAsType(source, R.id.bt_sign_keep, "field 'mBtSignKeep'", Button.class);
    target.mEtRemarkAttendanceDetail = finder.findRequiredViewAsType(source, R.id.et_remark_attendanceDetail, "field 'mEtRemarkAttendanceDetail'", EditText.class);
    target.mIbPhotoAttendanceDetail = finder.findRequiredViewAsType(source, R.id.ib_photo_attendanceDetail, "field 'mIbPhotoAttendanceDetail'", ImageButton.class);
    target.mIvPictureAttendanceDetail = finder.findRequiredViewAsType(source, R.id.iv_picture_attendanceDetail, "field 'mIvPictureAttendanceDetail'", ImageView.class);
    target.mRefreshLocationTv = finder.findRequiredViewAsType(source, R.id.tv_location_attendanceDetail, "field 'mRefreshLocationTv'", TextView.class);
    target.mRatingBar = finder.findRequiredViewAsType(source, R.id.rb_gps, "field 'mRatingBar'", RatingBar.class);
    target.mTvGPS = finder.findRequiredViewAsType(source, R.id.tv_gps, "field 'mTvGPS'", TextView.class);
    target.mTvHintWifi = finder.findRequiredViewAsType(source, R.id.tv_hintWifi, "field 'mTvHintWifi'", TextView.class);
    target.mTvAdjust = finder.findRequiredViewAsType(source, R.id.tv_adjust, "field 'mTvAdjust'", TextView.class);
  }

  @Override
  public void unbind()
  {
    T target = this.target;
    // Guards against a second unbind: once the target has been cleared, any further call throws
    // IllegalStateException.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    target.mUnNormalTv = null;
    target.mSignInfoTv = null;
    target.vRevealBa1ckground = null;
    target.mBtSignIn = null;
    target.mBtSignOut = null;
    target.mBtSignKeep = null;
    target.mEtRemarkAttendanceDetail = null;
    target.mIbPhotoAttendanceDetail = null;
    target.mIvPictureAttendanceDetail = null;
    target.mRefreshLocationTv = null;
    target.mRatingBar = null;
    target.mTvGPS = null;
    target.mTvHintWifi = null;
    target.mTvAdjust = null;
    // Clearing the target reference is what makes the guard above fire on the next call.
    this.target = null;
  }
}
