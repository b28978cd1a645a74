/*
 * Shows public messages as list rows through a BaseAdapter. getView reuses a recycled row and its
 * tagged holder when one is given, and otherwise inflates a new row and tags it with a new holder.
 * bindItem then writes one item's header, a fixed icon and a staff-and-date line into that holder.
 * The type parameter is unchecked, so every item must actually be a Rwjmessagepublic.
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

import com.velvenor.managesystem.entity.Rwjmessagepublic;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;

public class CommonMessageAdapter<T> extends BaseAdapter{
    private LayoutInflater inflater;
    private ArrayList<T> items = new ArrayList<>();

    public CommonMessageAdapter(Context context, ArrayList<T> items) {
        inflater = LayoutInflater.from(context);
        // The passed list replaces the initial empty one without a copy, so later changes to it
        // show after notifyDataSetChanged.
        this.items = items;
    }

    public int getCount() {
        return items.size();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        // Ids are plain positions, so they change whenever items move.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_customer_back, parent, false);
            holder = new ViewHolder(convertView);
            // The holder is stored on the row's tag so the else branch can get it back without new
            // view lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        bindItem(getItem(position), holder);

        return convertView;
    }
    
    private void bindItem(T item, ViewHolder holder) {
        // Throws ClassCastException for any item that is not a Rwjmessagepublic.
        Rwjmessagepublic rwjmessagepublic = (Rwjmessagepublic) item;
        // Status and content are hidden on every bind, so each row shows only title, icon and
        // bottom line.
        holder.tvStatus.setVisibility(View.GONE);
        holder.tvContent.setVisibility(View.GONE);
        holder.tvTitle.setText(rwjmessagepublic.getMessageHeader());
        holder.ivLogo.setImageResource(R.drawable.gonggongxiaoxi);
        // For example, staff name A and date D give the line "A  |  D".
        holder.tvBottom.setText(MyStringUtil.concat(new String[]{rwjmessagepublic.getRegStaffName(),
                "  |  ", rwjmessagepublic.getRegDate()}));
    }

    static class ViewHolder {
        @BindView(R.id.iv_logo) ImageView ivLogo;
        @BindView(R.id.tv_title) TextView tvTitle;
        @BindView(R.id.tv_status) TextView tvStatus;
        @BindView(R.id.tv_content) TextView tvContent;
        @BindView(R.id.tv_bottom) TextView tvBottom;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
