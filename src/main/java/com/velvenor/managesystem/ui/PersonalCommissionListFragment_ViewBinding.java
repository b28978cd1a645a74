/*
 * Fills three required TextView fields of a PersonalCommissionListFragment from a source view when
 * constructed, and unbind reverses it by nulling those fields and dropping the target. The held
 * target doubles as the bound flag, so unbind works once and a second call throws.
 */
package com.velvenor.managesystem.ui;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.zhibaoyun.R;

public class PersonalCommissionListFragment_ViewBinding<T extends PersonalCommissionListFragment> implements Unbinder {
  protected T target;

  public PersonalCommissionListFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mTvNameSignHeader = finder.findRequiredViewAsType(source, R.id.tv_name_signHeader, "field 'mTvNameSignHeader'", TextView.class);
    target.mTvStartDateSignHeader = finder.findRequiredViewAsType(source, R.id.tv_startDate_signHeader, "field 'mTvStartDateSignHeader'", TextView.class);
    target.mTvEndDateSignHeader = finder.findRequiredViewAsType(source, R.id.tv_endDate_signHeader, "field 'mTvEndDateSignHeader'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvNameSignHeader = null;
    target.mTvStartDateSignHeader = null;
    target.mTvEndDateSignHeader = null;

    // Clearing this last arms the null check above against any repeat call.
    this.target = null;
  }
}
