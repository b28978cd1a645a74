/*
 * Looks up the eight views of the sign-receive screen through a Finder and stores them directly
 * into the fragment's fields. unbind clears those fields again. The constructor must run before
 * any of these fields are used, and unbind can succeed only once per binding.
 */
package com.velvenor.managesystem.ui;

import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.velvenor.managesystem.widget.SingleLineView;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

public class SignReceiveFragment_ViewBinding<T extends SignReceiveFragment> implements Unbinder {
  protected T target;

  public SignReceiveFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: findRequiredViewAsType fails when the id is absent or the view has
    // another type, and the quoted field name is used in that failure's message.
    target.tvLocation = finder.findRequiredViewAsType(source, R.id.tv_location_attendanceDetail, "field 'tvLocation'", TextView.class);
    target.ivPicture = finder.findRequiredViewAsType(source, R.id.iv_picture_attendanceDetail, "field 'ivPicture'", ImageView.class);
    target.ibTakePhoto = finder.findRequiredViewAsType(source, R.id.ib_photo_attendanceDetail, "field 'ibTakePhoto'", ImageButton.class);
    target.spSign = finder.findRequiredViewAsType(source, R.id.signature_pad, "field 'spSign'", SignaturePad.class);
    target.btnSign = finder.findRequiredViewAsType(source, R.id.bt_sign_in, "field 'btnSign'", Button.class);
    target.slvSignPerson = finder.findRequiredViewAsType(source, R.id.slv_signPerson, "field 'slvSignPerson'", SingleLineViewNew.class);
    target.ivSign = finder.findRequiredViewAsType(source, R.id.iv_sign, "field 'ivSign'", ImageView.class);
    target.slvSignTime = finder.findRequiredViewAsType(source, R.id.slv_signTime, "field 'slvSignTime'", SingleLineView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws rather than nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLocation = null;
    target.ivPicture = null;
    target.ibTakePhoto = null;
    target.spSign = null;
    target.btnSign = null;
    target.slvSignPerson = null;
    target.ivSign = null;
    target.slvSignTime = null;

    // Dropping the reference means this binding no longer holds the fragment after its views are
    // released.
    this.target = null;
  }
}
