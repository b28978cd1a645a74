/*
 * Wraps the array with Arrays.asList, a fixed-size list backed by the array, and hands it to
 * BaseHolderListAdapter with the adapter_status_list layout and ViewHolder::new. Each holder looks
 * up the title, the two content lines and the status view once per row view.
 */
package com.velvenor.managesystem.base;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.velvenor.managesystem.zhibaoyun.R;

import java.util.Arrays;

/**
 * 带标题、两行内容和状态的列表适配器, 数据来自数组; bindData填写一行。
 */
public abstract class BaseStatusListAdapter extends BaseHolderListAdapter<BaseStatusListAdapter.ViewHolder> {

    public BaseStatusListAdapter(Context context, Object[] list) {
        super(context, Arrays.asList(list), R.layout.adapter_status_list, ViewHolder::new);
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
            // Kept as a plain View, so any view type with this id works, but setting text on it
            // needs a cast.
            mLlPlanStatus = view.findViewById(R.id.ll_planStatus);
        }
    }
}
