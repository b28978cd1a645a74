/*
 * Fills the seven view fields of a ChatGroupFragment by id lookups in the constructor: the reply
 * list, the pull-to-refresh list, the empty-state views, the input box and the send button. unbind
 * nulls all of them and the held target.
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

public class ChatGroupFragment_ViewBinding<T extends ChatGroupFragment> implements Unbinder {
  protected T target;

  public ChatGroupFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;
    // Each lookup is required, so a missing view or one of another type fails with the quoted
    // field name; the layout must contain all seven ids.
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
    ChatGroupFragment target = this.target;
    // unbind may be called only once; a second call finds target null and throws
    // IllegalStateException.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    target.lvReply = null;
    target.prReply = null;
    target.tvEmptyTextEmptyView = null;
    target.ivEmptyView = null;
    target.llEmpty = null;
    target.etReplyMessage = null;
    target.btSendMessage = null;
    // Dropping the target reference means this binding no longer keeps the fragment reachable.
    this.target = null;
  }
}
