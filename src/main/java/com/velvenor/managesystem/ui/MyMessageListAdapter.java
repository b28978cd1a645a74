/*
 * List adapter that draws each item with the adapter_locale_work_query_count row layout and fills
 * the holder's views from a MyFriend. Clicks on the status text are forwarded to a caller-supplied
 * Callback. Although the class is typed by T, getView casts every item to MyFriend, so the list
 * must hold only MyFriend objects. The list is kept by reference, so changes to it show after
 * notifyDataSetChanged.
 */
package com.velvenor.managesystem.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvenor.managesystem.entity.MyFriend;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;

public class MyMessageListAdapter<T> extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * This empty list is replaced by the constructor's argument, so passing null makes getCount
     * fail.
     */
    private ArrayList<T> items = new ArrayList<>();

    private Callback callback;

    /**
     * Receives the clicked status view; its tag holds the row position.
     */
    public interface Callback {
        void onItemClick(View v);
    }

    public MyMessageListAdapter(Context context, ArrayList<T> items,Callback callback) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.items = items;
        this.callback = callback;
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
        // Row ids are just positions, so they are not stable across data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are inflated and given a holder only when no recycled view is offered; a recycled
        // row reuses the holder stored in its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_locale_work_query_count, parent, false);
            convertView.setTag(new ViewHolder(convertView));
        }

        MyFriend item = (MyFriend) getItem(position);
        ViewHolder holder = (ViewHolder) convertView.getTag();

        holder.ivLogo.setImageResource(R.drawable.ic_feedback);
        holder.tvTitle.setText(item.getMyNumber());
        // Every row sets both visibility states explicitly, because a recycled row keeps whatever
        // the previous item left.
        holder.tvDataStatus.setVisibility(View.VISIBLE);
        holder.tvContent.setText(item.getMyName());
        holder.tvBottomLeft.setText(item.getRegDate());
        holder.tvBottomRight.setVisibility(View.GONE);
        holder.tvDataStatus.setText(R.string.agreed);
        holder.tvDataStatus.setTextColor(context.getResources().getColor(R.color.red));
        holder.tvDataStatus.setTextSize(15);
        // The position is stored on the status view so the callback can tell which row was tapped.
        // A fresh listener is set on each bind, replacing the recycled row's old one.
        holder.tvDataStatus.setTag(position);
        holder.tvDataStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onItemClick(view);
            }
        });
        return convertView;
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
