/*
 * Shows receivable gathering details as rows with a fixed icon, the party name, contract name,
 * contract code, and remaining contract amount followed by the yuan string resource. getView
 * inflates a row only when no recycled view arrives. It builds a ViewHolder by looking up the
 * child views once and keeps it as the view's tag for reuse. The returned view is the holder's
 * root.
 */
package com.velvenor.managesystem.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.velvenor.managesystem.entity.ShouldGathPayList;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.List;

/**
 * 应收款项Adapter类
 */
public class ShouldGatherListAdapter extends ArrayAdapter<ShouldGathPayList.GatheringDetail> {

    private LayoutInflater inflater;

    public ShouldGatherListAdapter(Context context, List<ShouldGathPayList.GatheringDetail> list) {
        // Resource id 0 is passed because getView inflates its own layout and never uses
        // ArrayAdapter's default row.
        super(context, 0, list);
        this.inflater = LayoutInflater.from(context);
    }

    @BindView(R.id.tv_content1)
    TextView tvContent1;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            View view = inflater.inflate(R.layout.adapter_gather_pay, parent, false);
            // The layout's root must be a LinearLayout, or this cast throws.
            vh = ViewHolder.create((LinearLayout) view);
            view.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        ShouldGathPayList.GatheringDetail item = getItem(position);
        vh.logo.setImageResource(R.drawable.yingshoukuanxiang);
        vh.partName.setText(item.getPartName());
        vh.contractName.setText(item.getContractName());
        vh.contractCode.setText(item.getContractCode());
        vh.residualAmount.setText(MyStringUtil.concat(item.getResidualContractAmount(), getContext().getString(R.string.yuan)));
        // For a recycled view, root is that same view, so returning it matches returning
        // convertView.
        return vh.root;
    }

    private static class ViewHolder {

        public final LinearLayout root;
        public final TextView partName;
        public final TextView contractName;
        public final TextView residualAmount;
        public final TextView contractCode;
        public final ImageView logo;

        private ViewHolder(LinearLayout root, TextView name,
                           TextView dept, TextView date, TextView state, ImageView logo) {
            this.root = root;
            this.partName = name;
            this.contractName = dept;
            this.residualAmount = date;
            this.contractCode = state;
            this.logo = logo;
        }

        /**
         * Maps ids to fields: tv_title to partName, tv_content to contractName, tv_status to
         * residualAmount, tv_content1 to contractCode, and iv_logo to logo.
         */
        public static ViewHolder create(LinearLayout root) {
            ImageView logo = (ImageView) root.findViewById(R.id.iv_logo);
            TextView partName = (TextView) root.findViewById(R.id.tv_title);
            TextView contractName = (TextView) root.findViewById(R.id.tv_content);
            TextView residualAmount = (TextView) root.findViewById(R.id.tv_status);
            TextView contractCode = (TextView) root.findViewById(R.id.tv_content1);
            // Argument order must match the constructor's parameters, which assign name, dept,
            // date and state to partName, contractName, residualAmount and contractCode.
            return new ViewHolder(root, partName, contractName, residualAmount, contractCode, logo);
        }
    }
}
