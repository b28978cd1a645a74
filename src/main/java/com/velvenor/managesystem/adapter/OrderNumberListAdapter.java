/*
 * Lists order numbers with their customer and staff names using a plain ArrayAdapter. Row views
 * are inflated once and then reused, and their three text views are cached in a holder stored as
 * the row's tag, so recycled rows skip the id lookups.
 */
package com.velvenor.managesystem.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvenor.managesystem.entity.OrderNumberList;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.List;

public class OrderNumberListAdapter extends ArrayAdapter<OrderNumberList.OrderNumberDetail>
{
    private static class ViewHolder
    {
        public final LinearLayout rootView;
        public final TextView orderNumView;
        public final TextView customerNameView;
        public final TextView staffNameView;

        private ViewHolder(LinearLayout rootView, TextView orderNumTv, TextView customerNameTv, TextView staffNameTv)
        {
            this.rootView = rootView;
            this.orderNumView = orderNumTv;
            this.customerNameView = customerNameTv;
            this.staffNameView = staffNameTv;
        }

        /**
         * The layout's root must be a LinearLayout holding these three ids, since the caller casts
         * the inflated view.
         */
        public static ViewHolder create(LinearLayout rootView)
        {
            TextView orderNumTv = (TextView) rootView.findViewById(R.id.tv_orderNum);
            TextView customerNameTv = (TextView) rootView.findViewById(R.id.tv_customerName_orderNumList);
            TextView staffNameTv = (TextView) rootView.findViewById(R.id.tv_orderStaffName);
            return new ViewHolder(rootView, orderNumTv, customerNameTv, staffNameTv);
        }
    }

    private LayoutInflater inflater;

    public OrderNumberListAdapter(Context context, List<OrderNumberList.OrderNumberDetail> list)
    {
        // Resource id 0 is passed because getView inflates its own layout and does not rely on the
        // base adapter's default view.
        super(context, 0, list);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder vh;
        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.adapter_ordernumber_list, parent, false);
            vh = ViewHolder.create((LinearLayout) convertView);
            // The holder is attached as the tag so that a recycled view can recover it without
            // repeating findViewById.
            convertView.setTag(vh);
        }
        else
        {
            // Every view this adapter creates carries a ViewHolder tag, so this cast holds for
            // recycled rows.
            vh = (ViewHolder) convertView.getTag();
        }

        OrderNumberList.OrderNumberDetail item = getItem(position);
        vh.orderNumView.setText(item.getMoutbillNo());
        vh.customerNameView.setText(item.getMcustomerName());
        vh.staffNameView.setText(item.getMoutappmanName());

        return vh.rootView;
    }
}
