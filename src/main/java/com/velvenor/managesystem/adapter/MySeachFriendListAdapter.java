/*
 * Shows friend search results with a plain BaseAdapter whose items are typed T but cast to
 * MySeachFriend when bound. getView inflates a row once and keeps a ViewHolder in the view's tag
 * for reuse. bindFriend then fills the logo, account, full name and level, and hides the status
 * and bottom-right texts.
 */
package com.velvenor.managesystem.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvenor.managesystem.entity.MySeachFriend;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;

public class MySeachFriendListAdapter<T> extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<T> items = new ArrayList<T>();

    public MySeachFriendListAdapter(Context context, ArrayList<T> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        // The caller's list is kept, not copied, so changes to it show up once the list view
        // refreshes.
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
        return position;
    }

    @Override
    public boolean isEmpty() {
        // Reports non-empty even with zero items, so a list's empty view is never shown.
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only new rows are inflated and scanned; reused rows take their holder from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_locale_work_query_count, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        bindFriend(getItem(position), holder);
        return convertView;
    }

    private void bindFriend(T data, ViewHolder holder) {
        // Each item must be a MySeachFriend, or this cast throws ClassCastException.
        MySeachFriend item = (MySeachFriend) data;
        holder.ivLogo.setImageResource(R.drawable.personal_summarize);
        holder.tvTitle.setText(item.getAccount());
        holder.tvDataStatus.setVisibility(View.GONE);
        holder.tvContent.setText(item.getFullname());
        // A null or empty level hides the bottom-left text. Otherwise the text is shown again,
        // since a reused row may have hidden it.
        if(TextUtils.isEmpty(item.getLevelItem())){
            holder.tvBottomLeft.setVisibility(View.GONE);
        }else {
            holder.tvBottomLeft.setVisibility(View.VISIBLE);
            holder.tvBottomLeft.setText(item.getLevelItem());
        }
        holder.tvBottomRight.setVisibility(View.GONE);
    }

    static class ViewHolder {
        @BindView(R.id.iv_logo)
        ImageView ivLogo;

        @BindView(R.id.tv_bottomLeft)
        TextView tvBottomLeft;

        @BindView(R.id.tv_title)
        TextView tvTitle;

        @BindView(R.id.tv_content)
        TextView tvContent;

        @BindView(R.id.tv_bottomRight)
        TextView tvBottomRight;

        @BindView(R.id.tv_contentRight)
        TextView tvDataStatus;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
