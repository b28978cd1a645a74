/*
 * Binds the empty-state text, image and container and the pull-to-refresh member list of a
 * GroupUsersFragment by resource id, and nulls all four in unbind. unbind succeeds once per
 * binding, since it drops its reference to the fragment.
 */
package com.velvenor.managesystem.ui;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velvenor.managesystem.zhibaoyun.R;

public class GroupUsersFragment_ViewBinding<T extends GroupUsersFragment> implements Unbinder {
  protected T target;

  public GroupUsersFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvEmptyTextEmptyView = finder.findRequiredViewAsType(source, R.id.tv_emptyText_emptyView, "field 'tvEmptyTextEmptyView'", TextView.class);
    target.ivEmptyView = finder.findRequiredViewAsType(source, R.id.iv_emptyView, "field 'ivEmptyView'", ImageView.class);
    target.llEmpty = finder.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    // lvUsers is read by the fragment's initView, refresh setup and handler, so this lookup must
    // have run before any of them.
    target.lvUsers = finder.findRequiredViewAsType(source, R.id.lv_group, "field 'lvUsers'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvEmptyTextEmptyView = null;
    target.ivEmptyView = null;
    target.llEmpty = null;
    target.lvUsers = null;

    this.target = null;
  }
}
