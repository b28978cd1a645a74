/*
 * Fills the three notification CheckLineView fields of WorkprocessConvertFragment from the
 * inflated view and sets them back to null on unbind. The executor and date rows are left out here
 * because the fragment looks those up itself.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.widget.CheckLineView;
import com.velvenor.managesystem.zhibaoyun.R;

public class WorkprocessConvertFragment_ViewBinding<T extends WorkprocessConvertFragment> implements Unbinder {
  protected T target;

  public WorkprocessConvertFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if its id is missing or is not a CheckLineView, naming the field in the
    // error message.
    target.clvInstationNotify = finder.findRequiredViewAsType(source, R.id.clv_instationNotify, "field 'clvInstationNotify'", CheckLineView.class);
    target.clvSMSNotify = finder.findRequiredViewAsType(source, R.id.clv_SMSNotify, "field 'clvSMSNotify'", CheckLineView.class);
    target.clvNotifyAllParticipant = finder.findRequiredViewAsType(source, R.id.clv_notifyAllParticipant, "field 'clvNotifyAllParticipant'", CheckLineView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.clvInstationNotify = null;
    target.clvSMSNotify = null;
    target.clvNotifyAllParticipant = null;

    this.target = null;
  }
}
