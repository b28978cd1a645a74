/*
 * Lists payment log entries with Android's plain BaseAdapter. getView inflates a settlement row
 * only when no view is recycled and keeps its holder in the view tag. bindView then writes the
 * staff name, the payment way with its amount, and the pay time. Only PayMoneyLog items can be
 * shown, whatever T is.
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

import com.velvenor.managesystem.entity.PayMoneyLog;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.List;

public class PayAndBackAdapter<T> extends BaseAdapter {
    private List<T> items = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;

    public PayAndBackAdapter(Context context, ArrayList<T> items) {
        super();
        this.context = context;
        // The caller's list is stored by reference and replaces the empty default; passing null
        // makes getCount throw.
        this.items = items;
        inflater = LayoutInflater.from(context);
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
        // Ids are just positions, so they change whenever items shift.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a fresh view gets a new holder; a recycled convertView reuses the holder stored in
        // its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_settlement_info, parent, false);
            convertView.setTag(new ViewHolder(convertView));
        }
        bindView(getItem(position), (ViewHolder) convertView.getTag());
        return convertView;
    }


    private void bindView(T object, ViewHolder viewHolder) {
        PayMoneyLog item = (PayMoneyLog) object;
        ViewHolder holder = viewHolder;

        holder.tvNameSettlementInfo.setText(item.getRegStaffName());
        // For a way name Cash and payMuch 100 this reads Cash：100元. A null part prints as null
        // through string concatenation.
        holder.tvCostSettlementInfoItem.setText(item.getOperationWayName() + "：" + item.getPayMuch() + "元");
        holder.tvDateSettlementInfo.setText(item.getPayTime());

    }

    @Override
    public boolean isEmpty() {
        // This always returns false, so an AdapterView never swaps in its empty view, even with no
        // items.
        return false;
    }

    static class ViewHolder {

        @BindView(R.id.tv_name_settlementInfo)
        TextView tvNameSettlementInfo;
        @BindView(R.id.tv_date_settlementInfo)
        TextView tvDateSettlementInfo;
        @BindView(R.id.tv_cost_settlementInfoItem)
        TextView tvCostSettlementInfoItem;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
