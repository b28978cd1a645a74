/*
 * Lists contracts as rows showing a code and a name, recycling rows through a ViewHolder stored in
 * the view's tag. The ContractDetail list given to the constructor backs ArrayAdapter, and getView
 * reads each record through getItem.
 */
package com.velvenor.managesystem.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvenor.managesystem.entity.ContractList;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.List;

/**
 * The row layout is chosen in getView, so the resource id passed to ArrayAdapter is unused.
 */
public class ContractListAdapter extends ArrayAdapter<ContractList.ContractDetail> {
    private LayoutInflater   inflater;

    private static class ViewHolder {
        public final LinearLayout root;
        public final TextView tvCode, tvName;

        private ViewHolder(LinearLayout root, TextView tvCode, TextView tvName) {
            this.root = root;
            this.tvCode = tvCode;
            this.tvName = tvName;
        }

        public static ViewHolder create(LinearLayout root) {
            TextView tvCode = (TextView) root.findViewById(R.id.tv_contractNumList);
            TextView tvName = (TextView) root.findViewById(R.id.tv_contractNameList);
            return new ViewHolder(root, tvCode, tvName);
        }

    }

    /**
     * Inflates and tags a row once, then reuses its holder on later calls; both text fields are
     * overwritten on every bind, so recycled rows show no stale text.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder;
        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.adapter_contractl_ist, parent, false);
            holder = ViewHolder.create((LinearLayout) convertView);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder)convertView.getTag();
        }

        ContractList.ContractDetail item = getItem(position);
        holder.tvCode.setText(item.getContractCode());
        holder.tvName.setText(item.getContractName());
        return holder.root;
    }

    /**
     * Passes 0 as the layout because getView inflates the row layout itself.
     */
    public ContractListAdapter(Context context, List<ContractList.ContractDetail> contractLists)
    {
        super(context, 0, contractLists);
        this.inflater = LayoutInflater.from(context);
    }
}
