/*
 * Assigns ChartFragment's year row, progress bar and WebView from the source by id, and clears
 * them again on unbind. unbind works once; a second call throws IllegalStateException because
 * target is already null.
 */
package com.velvenor.managesystem.ui;

import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

public class ChartFragment_ViewBinding<T extends ChartFragment> implements Unbinder {
  protected T target;

  public ChartFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails if the id is absent from the source or the view found has a different
    // type.
    target.mSlvYear = finder.findRequiredViewAsType(source, R.id.slv_year, "field 'mSlvYear'", SingleLineViewNew.class);
    target.mProgressBar = finder.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mWv = finder.findRequiredViewAsType(source, R.id.wv_map, "field 'mWv'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSlvYear = null;
    target.mProgressBar = null;
    target.mWv = null;

    this.target = null;
  }
}
