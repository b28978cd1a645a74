/*
 * Lists SettlementInfo records, one row each with name, date and cost. getView inflates a row only
 * when no recycled view is given and keeps its ViewHolder as the view tag. It then hands the item
 * to bindItem, which sets the three texts.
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

import com.velvenor.managesystem.entity.SettlementInfo;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.List;

public class SettlementInfoAdapter<T> extends BaseAdapter {
    private LayoutInflater inflater;
    private List<T> items;

    public SettlementInfoAdapter() {
    }

    public SettlementInfoAdapter(Context context, List<T> items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows rather than throwing.
        return items == null ? 0 : items.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // With no parent given, layout attributes on the row's root element are not applied.
            convertView = inflater.inflate(R.layout.adapter_settlement_info, null);
            convertView.setTag(new ViewHolder(convertView));
        }
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        bindItem(getItem(position), viewHolder);
        return convertView;
    }

    private void bindItem(T item, ViewHolder vh) {
        // Items must be SettlementInfo objects, or this cast throws.
        SettlementInfo info = (SettlementInfo) item;
        vh.tvNameSettlementInfo.setText(info.getName());
        // Shows the cost's String.valueOf text with 元 appended, with no further number formatting.
        vh.tvCostSettlementInfoItem.setText(String.valueOf(info.getCost()) + "元");
        vh.tvDateSettlementInfo.setText(info.getDate());
    }

    @Override
    public boolean isEmpty() {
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
