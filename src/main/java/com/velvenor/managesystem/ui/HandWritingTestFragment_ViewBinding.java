/*
 * Assigns HandWritingTestFragment's signature pad, clear button and save button from the inflated
 * root; unbind sets them back to null.
 */
package com.velvenor.managesystem.ui;

import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.velvenor.managesystem.zhibaoyun.R;

public class HandWritingTestFragment_ViewBinding<T extends HandWritingTestFragment> implements Unbinder {
  protected T target;

  public HandWritingTestFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Required lookups: a missing id or a wrong view class makes binding fail.
    target.mSignaturePad = finder.findRequiredViewAsType(source, R.id.signature_pad, "field 'mSignaturePad'", SignaturePad.class);
    target.mClearButton = finder.findRequiredViewAsType(source, R.id.clear_button, "field 'mClearButton'", Button.class);
    target.mSaveButton = finder.findRequiredViewAsType(source, R.id.save_button, "field 'mSaveButton'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end, so unbind can run only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSignaturePad = null;
    target.mClearButton = null;
    target.mSaveButton = null;

    this.target = null;
  }
}
