/*
 * Shows ZTreeNode names in the shared status-list layout, with only the second content line
 * visible.
 */
package com.velvenor.managesystem.adapter;

import android.content.Context;
import android.view.View;

import com.velvenor.managesystem.base.BaseStatusListAdapter;
import com.velvenor.managesystem.entity.ZTreeNode;

public class DeptmentListAdapter extends BaseStatusListAdapter {

    public DeptmentListAdapter(Context context, ZTreeNode[] list) {
        super(context, list);
    }

    @Override
    public void bindData(int position, ViewHolder holder, Object item) {
        bindItem(position,holder,(ZTreeNode)item);
    }

    /**
     * The other views are hidden on every bind, whatever state a recycled row arrives in. Only the
     * node name is written, into mTvContentTwo.
     */
    public void bindItem(int position, ViewHolder holder, ZTreeNode data) {
        holder.mTvTitle.setVisibility(View.GONE);
        holder.mTvContent.setVisibility(View.GONE);
        holder.mLlPlanStatus.setVisibility(View.GONE);
        holder.mTvContentTwo.setText(data.getName());
    }
}
