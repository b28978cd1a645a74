/*
 * Butter Knife binding that fills the progress-reply fragment's view fields from its layout and
 * routes send-button clicks to the fragment's onClick. unbind undoes all of this.
 */
package com.velvenor.managesystem.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velvenor.managesystem.zhibaoyun.R;

public class MyPlanManageProgressReplyFragment_ViewBinding<T extends MyPlanManageProgressReplyFragment> implements Unbinder {
  protected T target;

  private View sendButtonView;

  public MyPlanManageProgressReplyFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.etReplyMessage = finder.findRequiredViewAsType(source, R.id.et_replyMessage, "field 'etReplyMessage'", EditText.class);
    // The send button is also kept in sendButtonView, so unbind can still remove its listener
    // after the fragment's field has been set to null.
    View sendButton = finder.findRequiredView(source, R.id.bt_sendMessage, "field 'btSendMessage' and method 'onClick'");
    target.btSendMessage = finder.castView(sendButton, R.id.bt_sendMessage, "field 'btSendMessage'", Button.class);
    sendButtonView = sendButton;
    // The debouncing listener swallows repeated clicks that arrive in quick succession, so onClick
    // runs once per burst.
    sendButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });

    target.llEmpty = finder.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.prReply = finder.findRequiredViewAsType(source, R.id.pr_reply, "field 'prReply'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, since target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etReplyMessage = null;
    target.btSendMessage = null;
    target.llEmpty = null;
    target.prReply = null;

    sendButtonView.setOnClickListener(null);
    sendButtonView = null;

    this.target = null;
  }
}
