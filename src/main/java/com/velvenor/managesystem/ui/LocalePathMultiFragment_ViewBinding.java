/*
 * Fills the fragment's WebView field from the view with id wv_map, and unbind clears it. A missing
 * view fails at bind time.
 */
package com.velvenor.managesystem.ui;

import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.zhibaoyun.R;

public class LocalePathMultiFragment_ViewBinding<T extends LocalePathMultiFragment> implements Unbinder {
  protected T target;

  public LocalePathMultiFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mWv = finder.findRequiredViewAsType(source, R.id.wv_map, "field 'mWv'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWv = null;

    this.target = null;
  }
}
