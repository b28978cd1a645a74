/*
 * Looks up three required views in the given source and stores them in the target fragment's
 * fields, then sets those fields back to null on unbind. The constructor does all the lookups, so
 * every field is set once it returns.
 */
package com.velvenor.managesystem.ui;

import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.widget.MultiLinesViewNew;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

public class LateFeeDetailFragment_ViewBinding<T extends LateFeeDetailFragment> implements Unbinder {
  protected T target;

  public LateFeeDetailFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mSlvLateFee = finder.findRequiredViewAsType(source, R.id.slv_lateFee, "field 'mSlvLateFee'", SingleLineViewNew.class);
    target.mSlvDetailBackConcept = finder.findRequiredViewAsType(source, R.id.slv_detail_back_concept, "field 'mSlvDetailBackConcept'", MultiLinesViewNew.class);
    target.mBtnConfirmLateFee = finder.findRequiredViewAsType(source, R.id.btn_confirmLateFee, "field 'mBtnConfirmLateFee'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSlvLateFee = null;
    target.mSlvDetailBackConcept = null;
    target.mBtnConfirmLateFee = null;

    // Dropping the reference is what makes the check above catch a repeated unbind.
    this.target = null;
  }
}
