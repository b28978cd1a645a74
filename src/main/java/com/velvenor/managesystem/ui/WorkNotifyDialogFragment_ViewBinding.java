/*
 * Binds the dialog's three CheckLineView options and its send button from the inflated view, each
 * checked by id and type. unbind nulls these four fields, then drops the target, so a second
 * unbind throws IllegalStateException.
 */
package com.velvenor.managesystem.ui;

import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.widget.CheckLineView;
import com.velvenor.managesystem.zhibaoyun.R;

public class WorkNotifyDialogFragment_ViewBinding<T extends WorkNotifyDialogFragment> implements Unbinder {
  protected T target;

  public WorkNotifyDialogFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mClvInstationNotify = finder.findRequiredViewAsType(source, R.id.clv_instationNotify, "field 'mClvInstationNotify'", CheckLineView.class);
    target.mClvSMSNotify = finder.findRequiredViewAsType(source, R.id.clv_SMSNotify, "field 'mClvSMSNotify'", CheckLineView.class);
    target.mClvNotifyAllParticipant = finder.findRequiredViewAsType(source, R.id.clv_notifyAllParticipant, "field 'mClvNotifyAllParticipant'", CheckLineView.class);
    target.mBtnSend = finder.findRequiredViewAsType(source, R.id.btn_send, "field 'mBtnSend'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mClvInstationNotify = null;
    target.mClvSMSNotify = null;
    target.mClvNotifyAllParticipant = null;
    target.mBtnSend = null;

    this.target = null;
  }
}
