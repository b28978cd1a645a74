/*
 * Assigns each of the sixteen @BindView fields of a PersonalInfoEditFragment by looking its view
 * up by id in the source and checking its type, then on unbind nulls those same sixteen fields and
 * drops the target. The description strings name the field, so a missing or mistyped view produces
 * an error saying which one. The target reference is the only bound state, so each instance serves
 * one bind followed by one unbind.
 */
package com.velvenor.managesystem.ui;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.widget.RoundImageView;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

public class PersonalInfoEditFragment_ViewBinding<T extends PersonalInfoEditFragment> implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null.
   */
  protected T target;

  public PersonalInfoEditFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: an absent view with this id, or one of another type, stops
    // construction with an exception instead of leaving the field null.
    target.ivUserPhoto = finder.findRequiredViewAsType(source, R.id.iv_userPhoto, "field 'ivUserPhoto'", RoundImageView.class);
    target.tvUserName = finder.findRequiredViewAsType(source, R.id.tv_userName, "field 'tvUserName'", TextView.class);
    target.tvKeypositionName = finder.findRequiredViewAsType(source, R.id.tv_keypositionName, "field 'tvKeypositionName'", TextView.class);
    target.tvMobile = finder.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", SingleLineViewNew.class);
    target.tvMemberName = finder.findRequiredViewAsType(source, R.id.tv_memberName, "field 'tvMemberName'", SingleLineViewNew.class);
    target.tvDept = finder.findRequiredViewAsType(source, R.id.tv_dept, "field 'tvDept'", SingleLineViewNew.class);
    target.tvLoginname = finder.findRequiredViewAsType(source, R.id.tv_loginname, "field 'tvLoginname'", SingleLineViewNew.class);
    target.tvEmail = finder.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", SingleLineViewNew.class);
    target.tvCertificateFile = finder.findRequiredViewAsType(source, R.id.tv_certificateFile, "field 'tvCertificateFile'", SingleLineViewNew.class);
    target.tvTrainCertificateNum = finder.findRequiredViewAsType(source, R.id.tv_trainCertificateNum, "field 'tvTrainCertificateNum'", SingleLineViewNew.class);
    target.tvCardPassword = finder.findRequiredViewAsType(source, R.id.tv_cardPassword, "field 'tvCardPassword'", SingleLineViewNew.class);
    target.tvCertificatePath = finder.findRequiredViewAsType(source, R.id.tv_certificatePath, "field 'tvCertificatePath'", SingleLineViewNew.class);
    target.tvCardNumber = finder.findRequiredViewAsType(source, R.id.tv_cardNumber, "field 'tvCardNumber'", SingleLineViewNew.class);
    // Assignment order differs from the fragment's field order; only the pairing of id to field
    // matters.
    target.ivUserName = finder.findRequiredViewAsType(source, R.id.iv_userName, "field 'ivUserName'", ImageView.class);
    target.llCertificate = finder.findRequiredViewAsType(source, R.id.ll_certificate, "field 'llCertificate'", LinearLayout.class);
    target.tvCardInfo = finder.findRequiredViewAsType(source, R.id.tv_cardInfo, "field 'tvCardInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means this binding was already unbound, so a repeat call fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivUserPhoto = null;
    target.tvUserName = null;
    target.tvKeypositionName = null;
    target.tvMobile = null;
    target.tvMemberName = null;
    target.tvDept = null;
    target.tvLoginname = null;
    target.tvEmail = null;
    target.tvCertificateFile = null;
    target.tvTrainCertificateNum = null;
    target.tvCardPassword = null;
    target.tvCertificatePath = null;
    target.tvCardNumber = null;
    target.ivUserName = null;
    target.llCertificate = null;
    target.tvCardInfo = null;

    // Cleared last, after all the fields, so the guard above catches any later call.
    this.target = null;
  }
}
