/*
 * Finds the six required views of the announcement detail layout in the source and writes them
 * into the target fragment's fields. unbind sets each of those fields back to null and drops the
 * target. The constructor must run before unbind, and unbind may run only once, because the
 * cleared target makes a second call throw.
 */
package com.velvenor.managesystem.ui;

import android.support.v7.widget.CardView;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.zhibaoyun.R;

public class LatestAnnounceMentDetailFragment_ViewBinding<T extends LatestAnnounceMentDetailFragment> implements Unbinder {
  protected T target;

  public LatestAnnounceMentDetailFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.wvDetail = finder.findRequiredViewAsType(source, R.id.wv_detail_latestAnnouncement, "field 'wvDetail'", WebView.class);
    target.tvFile = finder.findRequiredViewAsType(source, R.id.tv_file_latestAnnouncement, "field 'tvFile'", TextView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDate = finder.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.cvFile = finder.findRequiredViewAsType(source, R.id.cv_file, "field 'cvFile'", CardView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wvDetail = null;
    target.tvFile = null;
    target.tvName = null;
    target.tvDate = null;
    target.tvTitle = null;
    target.cvFile = null;

    // Clearing the target lets the check above reject a repeated unbind.
    this.target = null;
  }
}
