/*
 * Fills each @BindView field of WebsoketChatNewFragment by finding its id in source and casting
 * the view to the field's type. unbind clears those fields again. findRequiredViewAsType throws
 * when an id is missing or has another view type, and its error names the field. Binding has to be
 * done before the fragment's initView uses these views.
 */
package com.velvenor.managesystem.ui;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velvenor.managesystem.zhibaoyun.R;

public class WebsoketChatNewFragment_ViewBinding<T extends WebsoketChatNewFragment> implements Unbinder {
  protected T target;

  public WebsoketChatNewFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.lvReply = finder.findRequiredViewAsType(source, R.id.lv_reply, "field 'lvReply'", ListView.class);
    target.prReply = finder.findRequiredViewAsType(source, R.id.pr_reply, "field 'prReply'", PullToRefreshListView.class);
    target.tvEmptyTextEmptyView = finder.findRequiredViewAsType(source, R.id.tv_emptyText_emptyView, "field 'tvEmptyTextEmptyView'", TextView.class);
    target.ivEmptyView = finder.findRequiredViewAsType(source, R.id.iv_emptyView, "field 'ivEmptyView'", ImageView.class);
    target.llEmpty = finder.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.etReplyMessage = finder.findRequiredViewAsType(source, R.id.et_replyMessage, "field 'etReplyMessage'", EditText.class);
    target.btSendMessage = finder.findRequiredViewAsType(source, R.id.bt_sendMessage, "field 'btSendMessage'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbind can run only once, because target is nulled at the end and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields drops the fragment's references to views from the layout that was bound.
    target.lvReply = null;
    target.prReply = null;
    target.tvEmptyTextEmptyView = null;
    target.ivEmptyView = null;
    target.llEmpty = null;
    target.etReplyMessage = null;
    target.btSendMessage = null;

    this.target = null;
  }
}
