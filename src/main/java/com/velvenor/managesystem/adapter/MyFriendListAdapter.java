/*
 * Lists friends as rows of adapter_query_count in one of two modes chosen at construction. With
 * type 0, a row shows the friend's name, a fixed label, the expert kind in an expandable text
 * view, an optional remark line, and a clickable icon that reports the row position to the
 * Callback. With type 1, it shows the friend's number as title, the name in the expandable view
 * and the registration date. Any other type leaves the texts as they were after inflation or from
 * a recycled row.
 */
package com.velvenor.managesystem.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvenor.managesystem.entity.MyFriend;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.widget.MyExpandableTextView;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;

/**
 * my listView adapter
 *
 * @param <T> type of data
 */
public class MyFriendListAdapter<T> extends BaseAdapter {

    private final LayoutInflater inflater;
    private ArrayList<T> items = new ArrayList<>();
    private Callback callback;
    /**
     * Read on every getView; only the values 0 and 1 change what a row shows.
     */
    private int type;
    private SparseBooleanArray expandedStates;


    public MyFriendListAdapter(Context context, ArrayList<T> items, Callback callback, int type) {
        inflater = LayoutInflater.from(context);
        this.items = items;
        this.callback = callback;
        this.type = type;
        // One array per adapter, handed with each row's position to the expandable view; the
        // adapter never reads it.
        expandedStates = new SparseBooleanArray();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        if (view == null) {
            view = inflater.inflate(R.layout.adapter_query_count, parent, false);
            view.setTag(new ViewHolder(view));
        }
        ViewHolder holder = (ViewHolder) view.getTag();
        // Items must be MyFriend instances; any other type throws ClassCastException.
        MyFriend entity = (MyFriend) getItem(position);

        holder.ivLogo.setImageResource(R.drawable.photo);
        // Hidden in both modes, on every bind.
        holder.tvBottomRight.setVisibility(View.GONE);

        if (type == 0) {
            holder.tvTitle.setText(entity.getToAddName());

            holder.tvContentLeft.setText("专业：");

            holder.llExpand.setText(entity.getExportKindName(), expandedStates, position);

            // TextUtils.isEmpty treats null and "" the same, so either one hides the remark line
            // and a recycled row does not keep an earlier friend's remark.
            if (!TextUtils.isEmpty(entity.getRemark())) {
                holder.tvBottomLeft.setVisibility(View.VISIBLE);
                holder.tvBottomLeft.setText(MyStringUtil.concat(new String[]{"专家履历：", entity.getRemark()}));
            } else {
                holder.tvBottomLeft.setVisibility(View.GONE);
            }

            holder.tvDataStatus.setBackgroundResource(R.drawable.dianzan_xuanzhong_icon);
            // The listener is replaced on every bind, so a click reports this row's position and
            // not that of the row the view held before.
            holder.tvDataStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onItemAction(position);
                }
            });
        }
        // Checked on its own instead of as an else branch; since type cannot be both 0 and 1, at
        // most one of the two blocks runs.
        if (1 == type) {
            holder.tvTitle.setText(entity.getToAddNumber());

            holder.llExpand.setText(entity.getToAddName(), expandedStates, position);

            holder.tvBottomLeft.setText(entity.getRegDate());
        }
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.iv_logo) ImageView ivLogo;
        @BindView(R.id.tv_title) TextView tvTitle;
        @BindView(R.id.tv_contentLeft) TextView tvContentLeft;
        @BindView(R.id.tv_contentRight) TextView tvDataStatus;
        @BindView(R.id.ll_expand) MyExpandableTextView llExpand;
        @BindView(R.id.tv_content2) TextView tvContent2;
        @BindView(R.id.tv_bottomRight) TextView tvBottomRight;
        @BindView(R.id.tv_bottomLeft) TextView tvBottomLeft;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface Callback {
        void onItemAction(int position);
    }

}
