/*
 * Lists operation diary entries with a plain BaseAdapter whose items are typed T, and casts each
 * one to OperationDiary when it is bound. getView inflates a row once and keeps its ViewHolder in
 * the tag for reuse. bindDiary writes the staff name, date and text into that holder.
 */
package com.velvenor.managesystem.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvenor.managesystem.entity.OperationDiary;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.List;

public class OperationDiaryAdapter<T> extends BaseAdapter {
    private List<T> items = new ArrayList<T>();
    private LayoutInflater inflater;

    public OperationDiaryAdapter(Context context, ArrayList<T> items) {
        // The given list is kept as is, replacing the empty initial list, so edits to it show once
        // the list view refreshes.
        this.items = items;
        this.inflater = LayoutInflater.from(context);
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
        // Ids are just positions, so they shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A reused row skips inflation and takes its holder from the tag that is set here on
        // creation.
        if(convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_operation_diary, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }
        bindDiary(getItem(position), holder);

        return convertView;
    }
    private void bindDiary(T Data, ViewHolder holder) {
        // Each item must be an OperationDiary, or this cast throws ClassCastException.
        OperationDiary item = (OperationDiary)Data;
        holder.tvOperationName.setText(item.getRegStaffName());
        holder.tvOperationDate.setText(item.getRegDate());
        holder.tvOperationDesc.setText(item.getText());
    }

    static class ViewHolder {
        @BindView(R.id.tv_operationName)
        TextView tvOperationName;

        @BindView(R.id.tv_operationDate)
        TextView tvOperationDate;

        @BindView(R.id.tv_operationDesc)
        TextView tvOperationDesc;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
