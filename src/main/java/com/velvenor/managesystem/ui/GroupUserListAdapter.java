/*
 * Shows a list of GroupUserInfo entries as rows of item_chat_group, each showing the entry's user
 * name. The base adapter gets the row layout from setLayoutId, a holder from initHolder and
 * per-row content from initView, which hands off to bindGroupUser.
 */
package com.velvenor.managesystem.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvenor.managesystem.base.BaseButterKnifeAdapter;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.GroupUserInfo;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;

public class GroupUserListAdapter extends BaseButterKnifeAdapter<GroupUserInfo> {

    @Override
    protected void initView(GroupUserInfo groupUserInfo, BaseButterKnifeAdapter<GroupUserInfo>.BaseViewHolder viewHolder, int i) {
        bindGroupUser(groupUserInfo, viewHolder, i);
    }

    public GroupUserListAdapter(BaseVolleyActivity activity, ArrayList<GroupUserInfo> list) {
        super(activity, list);
    }

    /**
     * Binding happens in the constructor, so tvGroupName is set before bindGroupUser reads it.
     */
    protected class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_groupName)
        TextView tvGroupName;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.item_chat_group;
    }

    @Override
    protected BaseViewHolder initHolder(View view) {
        return new ViewHolder(view);
    }

    protected void bindGroupUser(GroupUserInfo g, BaseViewHolder holder, int position) {
        // The cast relies on holders coming from initHolder, which returns this ViewHolder type.
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tvGroupName.setText(g.getUserName());
    }

    @Override
    public boolean isEmpty() {
        // Reports non-empty whatever the list size, so even an empty list is never treated as
        // empty.
        return false;
    }

}
