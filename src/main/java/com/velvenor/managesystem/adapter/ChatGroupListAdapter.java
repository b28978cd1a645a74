/*
 * Shows chat groups as a list of names. The base adapter takes the row layout from setLayoutId and
 * wraps each new row view with initHolder. For each position it calls initView, which casts the
 * item to ChatGroup and lets fillItemView write the room name into the row's single TextView.
 */
package com.velvenor.managesystem.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvenor.managesystem.base.BaseButterKnifeAdapter;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.ChatGroup;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;

/**
 * 聊天组列表
 */
public class ChatGroupListAdapter extends BaseButterKnifeAdapter {
    @Override
    protected void initView(Object object, BaseButterKnifeAdapter.BaseViewHolder holder, int position) {
        // Every element of the items list must be a ChatGroup, or this cast throws
        // ClassCastException.
        fillItemView((ChatGroup) object,holder,position);
    }

    public ChatGroupListAdapter(BaseVolleyActivity context, ArrayList items) {
        super(context, items);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.item_chat_group;
    }

    @Override
    protected BaseButterKnifeAdapter<ChatGroup>.BaseViewHolder initHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    protected void fillItemView(ChatGroup item, BaseButterKnifeAdapter<ChatGroup>.BaseViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The room name is the only field shown, so setting it overwrites everything a recycled
        // row displayed before.
        viewHolder.tvGroupName.setText(item.getRoomName());

    }

    protected class ViewHolder extends BaseButterKnifeAdapter<ChatGroup>.BaseViewHolder {

        @BindView(R.id.tv_groupName)
        TextView tvGroupName;

        ViewHolder(View convertView) {
            super(convertView);
            // Binds tvGroupName from the row view, and throws if the layout lacks that TextView.
            ButterKnife.bind(this,convertView);
        }
    }

}
