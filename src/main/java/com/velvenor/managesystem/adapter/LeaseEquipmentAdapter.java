/*
 * Feeds a list widget with lease equipment lines, one four-line row each showing device type,
 * lease count, lease days and total cost. getView inflates adapter_simple4 only when no view is
 * offered for reuse and stores a ButterKnife-bound holder in the view's tag. bindItem then writes
 * the values through formatted string resources. Elements must be LeaseSubList despite the type
 * parameter, since bindItem casts to it.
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

import com.velvenor.managesystem.entity.LeaseSubList;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.List;

public class LeaseEquipmentAdapter<T> extends BaseAdapter {
    private Context context;
    private List<T> items = new ArrayList<>();
    private LayoutInflater inflater;


    public LeaseEquipmentAdapter(Context context, ArrayList<T> items) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // The caller's list replaces the empty default and is not copied, so its later edits show
        // after a data-changed notice.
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
        // Position serves as the id, so ids are not stable across reorders.
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_simple4, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        holder = (ViewHolder) convertView.getTag();
        T item = getItem(position);
        bindItem(item, holder);
        return convertView;

    }

    private void bindItem(T item, ViewHolder holder) {
        LeaseSubList info = (LeaseSubList) item;
        holder.tv1.setText(context.getString(R.string.equipmentTypeColonHolder, info.getDeviceType()));
        // Number-like values go through String.valueOf so each placeholder receives text.
        holder.tv2.setText(context.getString(R.string.leaseAmountColonHolder, String.valueOf(info.getLeaseNum())));
        holder.tv3.setText(context.getString(R.string.leaseDaysColonHolder, String.valueOf(info.getLeaseDays())));
        holder.tv4.setText(context.getString(R.string.leaseTotalFeeColonHolder, (String.valueOf(info.getLeaseCostTotal()))));
    }

    protected class ViewHolder {
        @BindView(R.id.tv1)
        TextView tv1;
        @BindView(R.id.tv2)
        TextView tv2;
        @BindView(R.id.tv3)
        TextView tv3;
        @BindView(R.id.tv4)
        TextView tv4;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);

        }
    }


}
