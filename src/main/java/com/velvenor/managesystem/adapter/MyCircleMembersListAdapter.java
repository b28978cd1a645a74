/*
 * Shows circle members as rows of the adapter_locale_work_query_count layout, each with a fixed
 * photo, the account number as title and the account name as content. getView inflates a row only
 * when no recycled view is passed in, and keeps a ViewHolder in the row's tag. bindViewHolder then
 * writes the item's data and hides the status view and both bottom views.
 */
package com.velvenor.managesystem.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvenor.managesystem.entity.MyCircleMembers;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;

/**
 * my listView adapter
 *
 * @param <T> type of data
 */
public class MyCircleMembersListAdapter<T> extends BaseAdapter {

    private final LayoutInflater inflater;
    private ArrayList<T> items = new ArrayList<>();


    public MyCircleMembersListAdapter(Context context, ArrayList<T> items) {
        inflater = LayoutInflater.from(context);
        // Keeps the caller's list by reference, replacing the empty list from the field
        // initializer; a null list makes getCount throw.
        this.items = items;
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
        // The row id is just the position, so an id follows the slot, not the member, when the
        // list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_locale_work_query_count, parent, false);
            // The holder is built once per inflated row and reused each time Android hands that
            // view back as convertView.
            convertView.setTag(new ViewHolder(convertView));
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        bindViewHolder(getItem(position), holder);
        return convertView;
    }

    private void bindViewHolder(T item, ViewHolder holder) {
        // Every item must be a MyCircleMembers whatever T is; any other type throws
        // ClassCastException here.
        MyCircleMembers entity = (MyCircleMembers) item;

        holder.ivLogo.setImageResource(R.drawable.photo);

        holder.tvTitle.setText(entity.getAccountnumber());

        // Hidden on every bind, like the two bottom views, so a recycled row never shows them.
        holder.tvDataStatus.setVisibility(View.GONE);

        holder.tvContent.setText(entity.getAccountname());

        holder.tvBottomLeft.setVisibility(View.GONE);
        holder.tvBottomRight.setVisibility(View.GONE);
    }

    static class ViewHolder {
        @BindView(R.id.iv_logo) ImageView ivLogo;
        @BindView(R.id.tv_bottomLeft) TextView tvBottomLeft;
        @BindView(R.id.tv_title) TextView tvTitle;
        @BindView(R.id.tv_content) TextView tvContent;
        @BindView(R.id.tv_bottomRight) TextView tvBottomRight;
        @BindView(R.id.tv_contentRight) TextView tvDataStatus;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
