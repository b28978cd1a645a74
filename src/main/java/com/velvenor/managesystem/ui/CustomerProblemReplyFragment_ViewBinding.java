/*
 * Binds the five TextViews of CustomerProblemReplyFragment by id and attaches a
 * DebouncingOnClickListener to the file view that forwards clicks to the fragment's onClick.
 * unbind sets the fields to null, removes that listener and clears the target.
 */
package com.velvenor.managesystem.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.velvenor.managesystem.zhibaoyun.R;

public class CustomerProblemReplyFragment_ViewBinding<T extends CustomerProblemReplyFragment>
    implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener from the same view.
   */
  private View fileView;

  public CustomerProblemReplyFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.tvReplayContent = finder.findRequiredViewAsType(source, R.id.tv_replayContent, "field 'tvReplayContent'", TextView.class);
    target.tvRemark = finder.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.tvRegStaffName = finder.findRequiredViewAsType(source, R.id.tv_regStaffName, "field 'tvRegStaffName'", TextView.class);
    target.tvRegDate = finder.findRequiredViewAsType(source, R.id.tv_regDate, "field 'tvRegDate'", TextView.class);
    // The file view is looked up once, then cast for the tvFile field and reused for the listener.
    View view = finder.findRequiredView(source, R.id.tv_file, "field 'tvFile' and method 'onClick'");
    target.tvFile = finder.castView(view, R.id.tv_file, "field 'tvFile'", TextView.class);
    fileView = view;
    // The debouncing listener ignores repeat clicks that arrive before the previous one has been
    // handled, so a quick double tap opens only one download dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvReplayContent = null;
    target.tvRemark = null;
    target.tvRegStaffName = null;
    target.tvRegDate = null;
    target.tvFile = null;

    // Removing the listener drops its reference to target, which would otherwise keep the fragment
    // reachable from the view.
    fileView.setOnClickListener(null);
    fileView = null;

    this.target = null;
  }
}
