package com.velvenor.managesystem.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.velvenor.managesystem.zhibaoyun.R;

import java.util.List;

/**
 * 申请单样式的列表适配器(状态、两行内容、申请人和时间), 用adapter_attendance_query布局; bindData填写一行。
 */
public abstract class BaseShadowListAdapter extends ArrayAdapter<Object> {

    @SuppressWarnings("unchecked")
    public BaseShadowListAdapter(Context context, List list) {
        super(context, 0, list);
    }

    public abstract void bindData(int position, ViewHolder holder, Object item);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_attendance_query, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        bindData(position, holder, getItem(position));
        return convertView;
    }

    public static class ViewHolder {
        public TextView mContentStatusTv;
        public TextView mContentTwoTv;
        public TextView mContentThreeTv;
        public TextView mPersonNameTv;
        public TextView mPersonDataTv;

        ViewHolder(View view) {
            mContentStatusTv = (TextView) view.findViewById(R.id.ll_planStatus);
            mContentTwoTv = (TextView) view.findViewById(R.id.tv_contentTwo_simpleList);
            mContentThreeTv = (TextView) view.findViewById(R.id.tv_contentThree_simpleList);
            mPersonNameTv = (TextView) view.findViewById(R.id.tv_person_name);
            mPersonDataTv = (TextView) view.findViewById(R.id.tv_applyTime);
        }
    }
}
