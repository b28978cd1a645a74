/*
 * Assigns the fragment's WebView field from the inflated view when constructed, and clears it
 * again in unbind.
 */
package com.velvenor.managesystem.ui;

import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.zhibaoyun.R;

public class LocaleWorkQueryCountPathFragment_ViewBinding<T extends LocaleWorkQueryCountPathFragment> implements Unbinder {
  protected T target;

  public LocaleWorkQueryCountPathFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mWv = finder.findRequiredViewAsType(source, R.id.wv_map, "field 'mWv'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws an exception, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWv = null;

    this.target = null;
  }
}
