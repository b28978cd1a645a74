/*
 * Assigns HandSignFragment's description text, signature pad, signature image, pad container and
 * submit button from the inflated root, and unbind sets all five back to null.
 */
package com.velvenor.managesystem.ui;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.velvenor.managesystem.zhibaoyun.R;

public class HandSignFragment_ViewBinding<T extends HandSignFragment> implements Unbinder {
  protected T target;

  public HandSignFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong class makes binding fail, so
    // the layout must contain all five ids with these types.
    target.signaturePadDescription = finder.findRequiredViewAsType(source, R.id.signature_pad_description, "field 'signaturePadDescription'", TextView.class);
    target.spSign = finder.findRequiredViewAsType(source, R.id.signature_pad, "field 'spSign'", SignaturePad.class);
    target.ivSign = finder.findRequiredViewAsType(source, R.id.iv_sign, "field 'ivSign'", ImageView.class);
    target.signaturePadContainer = finder.findRequiredViewAsType(source, R.id.signature_pad_container, "field 'signaturePadContainer'", RelativeLayout.class);
    target.btnSignIn = finder.findRequiredViewAsType(source, R.id.bt_sign_in, "field 'btnSignIn'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind works once; it clears target at the end, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.signaturePadDescription = null;
    target.spSign = null;
    target.ivSign = null;
    target.signaturePadContainer = null;
    target.btnSignIn = null;

    this.target = null;
  }
}
