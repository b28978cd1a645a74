/*
 * Renders chat messages as rows that show either the current user's block or another speaker's
 * block. initView compares each message's speaker id with the current user's name, ignoring case,
 * to choose the block. It then fills that block's date, name and HTML-parsed content. Both blocks
 * sit in one layout and are switched by visibility.
 */
package com.velvenor.managesystem.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvenor.managesystem.base.BaseButterKnifeAdapter;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.ChatMsg;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.Date;

public class WebSocketChatListAdapter extends BaseButterKnifeAdapter<ChatMsg.MessageContent>{
    private Context context;

    public WebSocketChatListAdapter(BaseVolleyActivity context, ArrayList data) {
        super(context, data);
        this.context=context;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.item_chat_reply;
    }

    @Override
    protected BaseButterKnifeAdapter<ChatMsg.MessageContent>.BaseViewHolder initHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    @Override
    protected void initView(ChatMsg.MessageContent data, BaseViewHolder holder, int position) {
        ViewHolder vh=(ViewHolder)holder;
        CurrentUser user=CurrentUser.newInstance(context);
        // Both visibilities are set in each branch because holders are reused; setting only one
        // would leave the block from a previous message showing.
        if(data.getSpeakerId().equalsIgnoreCase(user.getName())) {
            vh.rlOtherReply.setVisibility(View.GONE);
            vh.rlMyReply.setVisibility(View.VISIBLE);
            // getOccureTime is passed to new Date as milliseconds, and the result is shown to the
            // second.
            vh.tvMyDate.setText(MyDateUtil.formatDate(new Date(data.getOccureTime()),"yyyy-MM-dd HH:mm:ss"));
            // Own messages get a fixed label instead of the speaker id.
            vh.tvMe.setText("我");
            vh.tvMyReply.setText(Html.fromHtml(data.getContent()));
        }else{
            vh.rlOtherReply.setVisibility(View.VISIBLE);
            vh.rlMyReply.setVisibility(View.GONE);
            vh.tvReplyDate.setText(MyDateUtil.formatDate(new Date(data.getOccureTime()),"yyyy-MM-dd HH:mm:ss"));
            vh.tvReplyName.setText(data.getSpeakerId());
            vh.tvOtherReply.setText(Html.fromHtml(data.getContent()));
        }

    }

    protected class ViewHolder extends BaseViewHolder{
        @BindView(R.id.tv_me) TextView tvMe;
        @BindView(R.id.tv_myDate) TextView tvMyDate;
        @BindView(R.id.tv_myReply) TextView tvMyReply;
        @BindView(R.id.rl_myReply) RelativeLayout rlMyReply;

        @BindView(R.id.tv_reply_name) TextView tvReplyName;
        @BindView(R.id.tv_replyDate) TextView tvReplyDate;
        @BindView(R.id.tv_otherReply) TextView tvOtherReply;
        @BindView(R.id.rl_otherReply) RelativeLayout rlOtherReply;
        ViewHolder(View view){
            super(view);
            // Fills the annotated fields from the row view after the base constructor has run.
            ButterKnife.bind(this,view);
        }

    }
}
