/*
 * Fills the fragment's four @BindView fields by looking up each id in source through finder,
 * failing if a view is missing or of the wrong type. unbind nulls those fields again and drops the
 * target.
 */
package com.velvenor.managesystem.ui;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velvenor.managesystem.zhibaoyun.R;

public class ChatGroupListFragment_ViewBinding<T extends ChatGroupListFragment> implements Unbinder {
  protected T target;

  public ChatGroupListFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvEmptyTextEmptyView = finder.findRequiredViewAsType(source, R.id.tv_emptyText_emptyView, "field 'tvEmptyTextEmptyView'", TextView.class);
    target.ivEmptyView = finder.findRequiredViewAsType(source, R.id.iv_emptyView, "field 'ivEmptyView'", ImageView.class);
    target.llEmpty = finder.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.lvGroup = finder.findRequiredViewAsType(source, R.id.lv_group, "field 'lvGroup'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind may run only once: target is cleared at the end, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvEmptyTextEmptyView = null;
    target.ivEmptyView = null;
    target.llEmpty = null;
    target.lvGroup = null;

    this.target = null;
  }
}
