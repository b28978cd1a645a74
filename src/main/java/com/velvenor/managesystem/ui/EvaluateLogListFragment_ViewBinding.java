/*
 * Connects the annotated fields of EvaluateLogListFragment to views found by id in the source
 * view, and routes button clicks to its onClick. The constructor does all the lookups, and unbind
 * clears them and may be called only once.
 */
package com.velvenor.managesystem.ui;

import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.velvenor.managesystem.zhibaoyun.R;

public class EvaluateLogListFragment_ViewBinding<T extends EvaluateLogListFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener.
   */
  private View evaluateButtonView;

  public EvaluateLogListFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each lookup is required, so a layout missing any of these ids fails here; the strings name
    // the field in that error.
    target.tvCooperativeMemberName = finder.findRequiredViewAsType(source, R.id.tv_cooperativeMemberName, "field 'tvCooperativeMemberName'", TextView.class);
    target.rbCreditworthiness = finder.findRequiredViewAsType(source, R.id.rb_creditworthiness, "field 'rbCreditworthiness'", RatingBar.class);
    target.rbWorkQuality = finder.findRequiredViewAsType(source, R.id.rb_workQuality, "field 'rbWorkQuality'", RatingBar.class);
    target.rbAttitude = finder.findRequiredViewAsType(source, R.id.rb_attitude, "field 'rbAttitude'", RatingBar.class);
    view = finder.findRequiredView(source, R.id.btn_evaluate, "field 'btnEvaluate' and method 'onClick'");
    target.btnEvaluate = finder.castView(view, R.id.btn_evaluate, "field 'btnEvaluate'", Button.class);
    evaluateButtonView = view;
    // The debouncing listener keeps rapid repeated taps from each reaching onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvCreditworthiness = finder.findRequiredViewAsType(source, R.id.tv_creditworthiness, "field 'tvCreditworthiness'", TextView.class);
    target.tvWorkQuality = finder.findRequiredViewAsType(source, R.id.tv_workQuality, "field 'tvWorkQuality'", TextView.class);
    target.tvAttitude = finder.findRequiredViewAsType(source, R.id.tv_attitude, "field 'tvAttitude'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCooperativeMemberName = null;
    target.rbCreditworthiness = null;
    target.rbWorkQuality = null;
    target.rbAttitude = null;
    target.btnEvaluate = null;
    target.tvCreditworthiness = null;
    target.tvWorkQuality = null;
    target.tvAttitude = null;

    // Removing the listener drops the button's hold on the target through the click path.
    evaluateButtonView.setOnClickListener(null);
    evaluateButtonView = null;

    this.target = null;
  }
}
