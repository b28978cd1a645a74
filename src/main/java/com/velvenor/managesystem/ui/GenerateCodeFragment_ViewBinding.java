/*
 * Binds and releases GenerateCodeFragment's QR image view for ButterKnife. The constructor looks
 * the view up in the source and assigns it to the fragment field, and unbind clears both that
 * field and the target.
 */
package com.velvenor.managesystem.ui;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.zhibaoyun.R;

public class GenerateCodeFragment_ViewBinding<T extends GenerateCodeFragment> implements Unbinder {
  protected T target;

  public GenerateCodeFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // This is a required lookup with a type check, so a missing view or one that is not an
    // ImageView fails at bind time.
    target.ivQRcodeGenerateCode = finder.findRequiredViewAsType(source, R.id.iv_QRcode_generateCode, "field 'ivQRcodeGenerateCode'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Because target is nulled afterwards, a second unbind throws instead of silently running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ivQRcodeGenerateCode = null;

    this.target = null;
  }
}
