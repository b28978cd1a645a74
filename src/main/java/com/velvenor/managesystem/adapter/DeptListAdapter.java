/*
 * Shows DeptContent names in the shared status-list layout, keeping only the second content line
 * visible.
 */
package com.velvenor.managesystem.adapter;

import android.content.Context;
import android.view.View;

import com.velvenor.managesystem.base.BaseStatusListAdapter;
import com.velvenor.managesystem.entity.DeptContent;

public class DeptListAdapter extends BaseStatusListAdapter {

    public DeptListAdapter(Context context, DeptContent[] list) {
        super(context, list);
    }

    @Override
    public void bindData(int position, ViewHolder holder, Object item) {
        bindItem(position,holder,(DeptContent)item);
    }

    /**
     * The title, the first content line and the plan-status block are hidden on every bind,
     * because recycled rows may have them visible. Only mTvContentTwo gets the department name.
     */
    public void bindItem(int position, ViewHolder holder, DeptContent data) {
        holder.mTvTitle.setVisibility(View.GONE);
        holder.mTvContent.setVisibility(View.GONE);
        holder.mLlPlanStatus.setVisibility(View.GONE);
        holder.mTvContentTwo.setText(data.getName());
    }
}
