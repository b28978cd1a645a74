/*
 * Binds the five text views of a receive-order log row holder. Clicks on the confirm-order view go
 * to the holder's click method through a debouncing listener. The binding keeps that view so
 * unbind can detach the listener after clearing every field and the target. unbind works only
 * once.
 */
package com.velvenor.managesystem.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.velvenor.managesystem.zhibaoyun.R;

public class ReceviceOrderLogAdapter$ViewHolder_ViewBinding<T extends ReceviceOrderLogAdapter.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * Kept apart from the target's field so unbind can still remove the listener after
   * target.tvConfirmOrder is nulled.
   */
  private View confirmOrderView;

  public ReceviceOrderLogAdapter$ViewHolder_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.tvCooperativeMemberName = finder.findRequiredViewAsType(source, R.id.tv_cooperativeMemberName, "field 'tvCooperativeMemberName'", TextView.class);
    target.tvText = finder.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    target.tvRegDate = finder.findRequiredViewAsType(source, R.id.tv_regDate, "field 'tvRegDate'", TextView.class);
    target.tvRegStaffName = finder.findRequiredViewAsType(source, R.id.tv_regStaffName, "field 'tvRegStaffName'", TextView.class);
    // The confirm view is found once as a plain View for the listener and then checked as a
    // TextView for the field; tv_confirmOrder must exist for both.
    View view = finder.findRequiredView(source, R.id.tv_confirmOrder, "field 'tvConfirmOrder' and method 'click'");
    target.tvConfirmOrder = finder.findRequiredViewAsType(view, R.id.tv_confirmOrder, "field 'tvConfirmOrder'", TextView.class);
    confirmOrderView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its reset, so a quick double tap
    // reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCooperativeMemberName = null;
    target.tvText = null;
    target.tvRegDate = null;
    target.tvRegStaffName = null;
    target.tvConfirmOrder = null;

    // Removing the listener drops the anonymous listener's reference to the target holder.
    confirmOrderView.setOnClickListener(null);
    confirmOrderView = null;

    this.target = null;
  }
}
