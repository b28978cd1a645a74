/*
 * Binds the groom query fragment's views. The constructor looks up each required view in the
 * source, assigns it to the fragment's fields and attaches debounced click listeners to both
 * calendar icons, which forward to the fragment's onClick. unbind reverses this by nulling the
 * fragment's fields and removing the listeners, and it can succeed only once.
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

public class AgricultureGroomQueryFragment_ViewBinding<T extends AgricultureGroomQueryFragment> implements Unbinder {
  protected T target;

  private View viewBeginregDate;

  private View viewEndregDate;

  public AgricultureGroomQueryFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // A required lookup throws when the layout lacks the id, and the description string names the
    // field in the error.
    target.tvBeginregDate = finder.findRequiredViewAsType(source, R.id.tv_beginregDate, "field 'tvBeginregDate'", TextView.class);
    View view;
    view = finder.findRequiredView(source, R.id.ib_beginregDate, "field 'ibBeginregDate' and method 'onClick'");
    target.ibBeginregDate = finder.castView(view, R.id.ib_beginregDate, "field 'ibBeginregDate'", ImageView.class);
    // The icon view is kept so that unbind can remove its listener.
    viewBeginregDate = view;
    // The debouncing listener ignores further clicks that arrive before the current one finishes
    // dispatching.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvEndregDate = finder.findRequiredViewAsType(source, R.id.tv_endregDate, "field 'tvEndregDate'", TextView.class);
    view = finder.findRequiredView(source, R.id.ib_endregDate, "field 'ibEndregDate' and method 'onClick'");
    target.ibEndregDate = finder.castView(view, R.id.ib_endregDate, "field 'ibEndregDate'", ImageView.class);
    viewEndregDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.etGroomType = finder.findRequiredViewAsType(source, R.id.et_groomType, "field 'etGroomType'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBeginregDate = null;
    target.ibBeginregDate = null;
    target.tvEndregDate = null;
    target.ibEndregDate = null;
    target.etGroomType = null;

    // Removing the listeners drops their references to the fragment from the views.
    viewBeginregDate.setOnClickListener(null);
    viewBeginregDate = null;
    viewEndregDate.setOnClickListener(null);
    viewEndregDate = null;

    this.target = null;
  }
}
