/*
 * Feeds a list widget with lease orders, one row each with order number, description, date, status
 * and a fixed lease logo. getView inflates adapter_appointment_order only when no view is offered
 * for reuse and keeps a ButterKnife-bound holder in its tag. bindItem casts each element to
 * LeaseMainList, so the list must hold that type.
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

import com.velvenor.managesystem.entity.LeaseMainList;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.List;

public class LeaseOrderAdapter<T> extends BaseAdapter {
    private Context context;
    private List<T> items = new ArrayList<>();

    private LayoutInflater inflater;

    public LeaseOrderAdapter(Context context, ArrayList<T> items) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // The caller's list is kept in place of the empty default, not copied.
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_appointment_order, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        holder = (ViewHolder) convertView.getTag();
        T item = getItem(position);
        bindItem(item, holder);
        return convertView;

    }

    private void bindItem(T item, ViewHolder holder) {
        LeaseMainList info = (LeaseMainList) item;
        holder.tvOrderNo.setText(context.getString(R.string.orderNoWithHolder, info.getLeaseNo()));
        holder.tvOperationDesc.setText(info.getLeaseText());
        // The raw lease date is parsed with MyDateUtil.toDate and then reformatted for display.
        holder.tvOrderTime.setText(MyDateUtil.formatDate(MyDateUtil.toDate(info.getLeaseDate())));
        // The status view is styled from the status code, then given the status name as its text.
        MyUtils.setStatusStyle(context, holder.tvPlanStatus, info.getDataStatus());
        holder.tvPlanStatus.setText(info.getDataStatusName());
    }

    protected class ViewHolder {
        @BindView(R.id.tv_orderNo)
        TextView tvOrderNo;
        @BindView(R.id.tv_operationDesc)
        TextView tvOperationDesc;
        @BindView(R.id.tv_bottomLeft)
        TextView tvOrderTime;
        @BindView(R.id.tv_planStatus)
        TextView tvPlanStatus;
        @BindView(R.id.iv_logo)
        ImageView ivLogo;

        ViewHolder(View view) {
            // Binding must come before the logo call, since ivLogo is null until ButterKnife fills
            // it.
            ButterKnife.bind(this, view);
            // Set once per inflated view rather than in bindItem, because every row shows the same
            // logo and recycled views keep it.
            ivLogo.setImageResource(R.drawable.order_lease);

        }
    }

}
