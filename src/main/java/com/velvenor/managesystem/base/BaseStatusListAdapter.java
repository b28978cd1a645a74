package com.velvenor.managesystem.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.velvenor.managesystem.zhibaoyun.R;

/**
 * 带标题、两行内容和状态的列表适配器, 数据来自数组; bindData填写一行。
 */
public abstract class BaseStatusListAdapter extends ArrayAdapter<Object> {

    public BaseStatusListAdapter(Context context, Object[] list) {
        super(context, 0, list);
    }

    public abstract void bindData(int position, ViewHolder holder, Object item);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_status_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        bindData(position, holder, getItem(position));
        return convertView;
    }

    public static class ViewHolder {
        public TextView mTvTitle;
        public TextView mTvContent;
        public TextView mTvContentTwo;
        public View mLlPlanStatus;

        ViewHolder(View view) {
            mTvTitle = (TextView) view.findViewById(R.id.tv_title);
            mTvContent = (TextView) view.findViewById(R.id.tv_content);
            mTvContentTwo = (TextView) view.findViewById(R.id.tv_content2);
            mLlPlanStatus = view.findViewById(R.id.ll_planStatus);
        }
    }
}
