/*
 * Assigns each bound view field of FinanceFindQueryFragment by looking up its id in the source,
 * and routes clicks on the three image buttons to the fragment's onClick. The required lookups
 * fail with the quoted field description if a view is missing or has the wrong type. unbind clears
 * the fields and detaches the listeners, and it may run only once per binding.
 */
package com.velvenor.managesystem.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.velvenor.managesystem.zhibaoyun.R;

public class FinanceFindQueryFragment_ViewBinding<T extends FinanceFindQueryFragment> implements Unbinder {
  protected T target;

  /**
   * These hold the same views as the target's image fields. They are kept here because unbind
   * nulls the target's fields before it removes the listeners.
   */
  private View beginClickListenerView;

  private View endClickListenerView;

  private View discoverClickListenerView;

  public FinanceFindQueryFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.tvBeginregDate = finder.findRequiredViewAsType(source, R.id.tv_beginregDate, "field 'tvBeginregDate'", TextView.class);
    View view;
    view = finder.findRequiredView(source, R.id.ib_beginregDate, "field 'ibBeginregDate' and method 'onClick'");
    target.ibBeginregDate = finder.castView(view, R.id.ib_beginregDate, "field 'ibBeginregDate'", ImageView.class);
    beginClickListenerView = view;
    // The debouncing listener drops a click that arrives too soon after the previous one and
    // passes the others to the fragment's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.tvEndregDate = finder.findRequiredViewAsType(source, R.id.tv_endregDate, "field 'tvEndregDate'", TextView.class);
    view = finder.findRequiredView(source, R.id.ib_endregDate, "field 'ibEndregDate' and method 'onClick'");
    target.ibEndregDate = finder.castView(view, R.id.ib_endregDate, "field 'ibEndregDate'", ImageView.class);
    endClickListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.tvDiscoverIntroduction = finder.findRequiredViewAsType(source, R.id.tv_discoverIntroduction, "field 'tvDiscoverIntroduction'", TextView.class);
    view = finder.findRequiredView(source, R.id.ib_discoverIntroduction, "field 'ibDiscoverIntroduction' and method 'onClick'");
    target.ibDiscoverIntroduction = finder.castView(view, R.id.ib_discoverIntroduction, "field 'ibDiscoverIntroduction'", ImageView.class);
    discoverClickListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.etTitle = finder.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBeginregDate = null;
    target.ibBeginregDate = null;
    target.tvEndregDate = null;
    target.ibEndregDate = null;
    target.tvDiscoverIntroduction = null;
    target.ibDiscoverIntroduction = null;
    target.etTitle = null;

    // The anonymous listeners capture target, so detaching them keeps the views from holding a
    // reference to the fragment.
    beginClickListenerView.setOnClickListener(null);
    beginClickListenerView = null;
    endClickListenerView.setOnClickListener(null);
    endClickListenerView = null;
    discoverClickListenerView.setOnClickListener(null);
    discoverClickListenerView = null;

    this.target = null;
  }
}
