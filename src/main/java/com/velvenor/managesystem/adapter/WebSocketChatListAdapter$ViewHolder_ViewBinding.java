/*
 * Fills the eight view fields of a WebSocketChatListAdapter.ViewHolder by looking each one up by
 * id in the source: four for the own-message block and four for the other-speaker block. It keeps
 * the holder so unbind can null every field. Unbind works only once, because it clears the holder
 * reference and a repeated call throws IllegalStateException.
 */
package com.velvenor.managesystem.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.zhibaoyun.R;

public class WebSocketChatListAdapter$ViewHolder_ViewBinding<T extends WebSocketChatListAdapter.ViewHolder>
  implements Unbinder
{
  protected T target;

  public WebSocketChatListAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source)
  {
    this.target = target;
    // A lookup fails if the id is absent or the view has another type; the quoted field name only
    // labels that failure.
    target.tvMe = finder.findRequiredViewAsType(source, R.id.tv_me, "field 'tvMe'", TextView.class);
    target.tvMyDate = finder.findRequiredViewAsType(source, R.id.tv_myDate, "field 'tvMyDate'", TextView.class);
    target.tvMyReply = finder.findRequiredViewAsType(source, R.id.tv_myReply, "field 'tvMyReply'", TextView.class);
    target.rlMyReply = finder.findRequiredViewAsType(source, R.id.rl_myReply, "field 'rlMyReply'", RelativeLayout.class);
    target.tvReplyName = finder.findRequiredViewAsType(source, R.id.tv_reply_name, "field 'tvReplyName'", TextView.class);
    target.tvReplyDate = finder.findRequiredViewAsType(source, R.id.tv_replyDate, "field 'tvReplyDate'", TextView.class);
    target.tvOtherReply = finder.findRequiredViewAsType(source, R.id.tv_otherReply, "field 'tvOtherReply'", TextView.class);
    target.rlOtherReply = finder.findRequiredViewAsType(source, R.id.rl_otherReply, "field 'rlOtherReply'", RelativeLayout.class);
  }

  @Override
  public void unbind()
  {
    T target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    target.tvMe = null;
    target.tvMyDate = null;
    target.tvMyReply = null;
    target.rlMyReply = null;
    target.tvReplyName = null;
    target.tvReplyDate = null;
    target.tvOtherReply = null;
    target.rlOtherReply = null;
    // With target null, any later unbind call stops at the check above.
    this.target = null;
  }
}
