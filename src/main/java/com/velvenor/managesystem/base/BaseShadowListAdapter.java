/*
 * Feeds a list into rows of the adapter_attendance_query layout through BaseHolderListAdapter. It
 * passes that layout, plus ViewHolder::new as the way to build a holder from a row view. Each
 * holder looks up its five TextViews once, so binding a row only sets their text.
 */
package com.velvenor.managesystem.base;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.velvenor.managesystem.zhibaoyun.R;

import java.util.List;

/**
 * 申请单样式的列表适配器(状态、两行内容、申请人和时间), 用adapter_attendance_query布局; bindData填写一行。
 */
public abstract class BaseShadowListAdapter extends BaseHolderListAdapter<BaseShadowListAdapter.ViewHolder> {

    public BaseShadowListAdapter(Context context, List list) {
        super(context, list, R.layout.adapter_attendance_query, ViewHolder::new);
    }

    public static class ViewHolder {
        public TextView mContentStatusTv;
        public TextView mContentTwoTv;
        public TextView mContentThreeTv;
        public TextView mPersonNameTv;
        public TextView mPersonDataTv;

        ViewHolder(View view) {
            // The status text sits in the view with id ll_planStatus, which BaseStatusListAdapter
            // treats as a plain View. Here that view must be a TextView, or this cast throws.
            mContentStatusTv = (TextView) view.findViewById(R.id.ll_planStatus);
            mContentTwoTv = (TextView) view.findViewById(R.id.tv_contentTwo_simpleList);
            mContentThreeTv = (TextView) view.findViewById(R.id.tv_contentThree_simpleList);
            mPersonNameTv = (TextView) view.findViewById(R.id.tv_person_name);
            mPersonDataTv = (TextView) view.findViewById(R.id.tv_applyTime);
        }
    }
}
