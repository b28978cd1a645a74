/*
 * Fills PayAndBackFragment's four view fields from the given source and routes clicks on the
 * pay-way label and the next-step button to its onClick; unbind reverses all of this. Each view is
 * looked up as required, so a missing id or a wrong view type fails during binding instead of
 * later.
 */
package com.velvenor.managesystem.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.velvenor.managesystem.zhibaoyun.R;

public class PayAndBackFragment_ViewBinding<T extends PayAndBackFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can detach the listener it set.
   */
  private View nextStepView;

  private View settlementWayView;

  public PayAndBackFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.tv_settlementWay, "field 'tvSettlementWay' and method 'onClick'");
    target.tvSettlementWay = finder.castView(view, R.id.tv_settlementWay, "field 'tvSettlementWay'", TextView.class);
    settlementWayView = view;
    // DebouncingOnClickListener ignores repeat taps in quick succession, so a fast double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mEtSettlementMoney = finder.findRequiredViewAsType(source, R.id.et_settlementMoney, "field 'mEtSettlementMoney'", EditText.class);
    view = finder.findRequiredView(source, R.id.btn_nextStep, "field 'btnNextStep' and method 'onClick'");
    target.btnNextStep = finder.castView(view, R.id.btn_nextStep, "field 'btnNextStep'", Button.class);
    nextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mTvHasSettlementSettlementInfo = finder.findRequiredViewAsType(source, R.id.tv_hasSettlement_settlementInfo, "field 'mTvHasSettlementSettlementInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so a second unbind throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvSettlementWay = null;
    target.mEtSettlementMoney = null;
    target.btnNextStep = null;
    target.mTvHasSettlementSettlementInfo = null;

    // Detaching the listeners releases the anonymous classes that hold the target fragment.
    settlementWayView.setOnClickListener(null);
    settlementWayView = null;
    nextStepView.setOnClickListener(null);
    nextStepView = null;

    this.target = null;
  }
}
