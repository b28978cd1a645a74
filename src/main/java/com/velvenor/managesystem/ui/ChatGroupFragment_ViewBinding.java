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

/**
 * Binds the reply list, the pull-to-refresh wrapper, the empty view parts and the input row of a
 * ChatGroupFragment.
 */
public class ChatGroupFragment_ViewBinding<T extends ChatGroupFragment> implements Unbinder {
  protected T target;

  /**
   * Each of the seven fields is filled from the lookup for its own layout id, with the type it is
   * declared as.
   */
  public ChatGroupFragment_ViewBinding(T paramT, Finder paramFinder, Object paramObject) {
    this.target = paramT;
    paramT.lvReply = paramFinder.findRequiredViewAsType(paramObject, R.id.lv_reply, "field 'lvReply'", ListView.class);
    paramT.prReply = paramFinder.findRequiredViewAsType(paramObject, R.id.pr_reply, "field 'prReply'", PullToRefreshListView.class);
    paramT.tvEmptyTextEmptyView = paramFinder.findRequiredViewAsType(paramObject, R.id.tv_emptyText_emptyView, "field 'tvEmptyTextEmptyView'", TextView.class);
    paramT.ivEmptyView = paramFinder.findRequiredViewAsType(paramObject, R.id.iv_emptyView, "field 'ivEmptyView'", ImageView.class);
    paramT.llEmpty = paramFinder.findRequiredViewAsType(paramObject, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    paramT.etReplyMessage = paramFinder.findRequiredViewAsType(paramObject, R.id.et_replyMessage, "field 'etReplyMessage'", EditText.class);
    paramT.btSendMessage = paramFinder.findRequiredViewAsType(paramObject, R.id.bt_sendMessage, "field 'btSendMessage'", Button.class);
  }

  @Override
  public void unbind() {
    ChatGroupFragment localChatGroupFragment = this.target;
    // A second unbind throws, because target is nulled below once the fields are cleared.
    if (localChatGroupFragment == null)
      throw new IllegalStateException("Bindings already cleared.");
    // Every view field is nulled, so the fragment keeps no views after the layout is destroyed.
    localChatGroupFragment.lvReply = null;
    localChatGroupFragment.prReply = null;
    localChatGroupFragment.tvEmptyTextEmptyView = null;
    localChatGroupFragment.ivEmptyView = null;
    localChatGroupFragment.llEmpty = null;
    localChatGroupFragment.etReplyMessage = null;
    localChatGroupFragment.btSendMessage = null;
    this.target = null;
  }
}
