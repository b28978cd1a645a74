/*
 * Fills the four annotated view fields of DelegateTaskChangeFragment from a source view and clears
 * them again on unbind. The constructor looks up each id through the Finder and requires that a
 * view with that id and type exists. unbind sets each field and its own target to null, so a
 * second unbind throws IllegalStateException.
 */
package com.velvenor.managesystem.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.widget.CheckLineView;
import com.velvenor.managesystem.widget.MultiLinesViewNew;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

public class DelegateTaskChangeFragment_ViewBinding<T extends DelegateTaskChangeFragment> implements Unbinder {
  protected T target;

  public DelegateTaskChangeFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvNewTaskMan = finder.findRequiredViewAsType(source, R.id.tv_newTaskMan, "field 'tvNewTaskMan'", SingleLineViewNew.class);
    target.etTaskContentDesc = finder.findRequiredViewAsType(source, R.id.et_taskContentDesc, "field 'etTaskContentDesc'", MultiLinesViewNew.class);
    target.clvInstationNotify = finder.findRequiredViewAsType(source, R.id.clv_instationNotify, "field 'clvInstationNotify'", CheckLineView.class);
    target.clvSMSNotify = finder.findRequiredViewAsType(source, R.id.clv_SMSNotify, "field 'clvSMSNotify'", CheckLineView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran once, and clearing again is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvNewTaskMan = null;
    target.etTaskContentDesc = null;
    target.clvInstationNotify = null;
    target.clvSMSNotify = null;

    this.target = null;
  }
}
