/*
 * Shows product ledger entries in an ArrayAdapter-based list. getView inflates
 * adapter_product_list once per new row and keeps a ViewHolder as the view's tag. Recycled rows
 * reuse that holder, skipping the lookups. Each call then copies the item's name, type, material
 * kind and unit into the cached text views and hides the row's checkbox.
 */
package com.velvenor.managesystem.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvenor.managesystem.entity.ProductLedgerOriginal;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.List;

public class ChooseProductListAdapter extends ArrayAdapter<ProductLedgerOriginal.ProductLedgerContent> {
    private LayoutInflater inflater;

    public ChooseProductListAdapter(Context context, List<ProductLedgerOriginal.ProductLedgerContent> products) {
        // A resource id of 0 is passed because getView inflates its own layout, so ArrayAdapter's
        // default row layout is never used.
        super(context, 0, products);
        // 初始化加载Layout的工具
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Reports the adapter as non-empty even with zero items, so a list does not swap in its empty
     * view on that basis.
     */
    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public View getView(int index, View view, ViewGroup parent) {
        // 决定采用哪一个布局文件
        int layoutId = R.layout.adapter_product_list;
        ViewHolder holder = null;
        // A null view means there is nothing to recycle. The code inflates the layout without
        // attaching it to parent and tags it with a new holder. Otherwise the tag set on an
        // earlier call supplies the holder.
        if (view == null) {
            // 加载布局
            view = inflater.inflate(layoutId, parent, false);
            holder = ViewHolder.createHolder((LinearLayout) view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        ProductLedgerOriginal.ProductLedgerContent content = getItem(index);
        holder.nameView.setText(content.getProductName());
        holder.typeView.setText(content.getMtype());
        holder.numView.setText(content.getMaterialKindCom());
        holder.unitView.setText(content.getMunit());
        // The checkbox is hidden on every row, whatever its earlier state, so no row in this list
        // shows a selection box.
        holder.checkBox.setVisibility(View.GONE);
        return holder.rootView;
    }

    /**
     * Caches a row's root and its five child views so rebinding a recycled row does not repeat
     * findViewById.
     */
    private static class ViewHolder {

        public final LinearLayout rootView;
        public final TextView nameView;
        public final TextView numView;
        public final TextView typeView;
        public final TextView unitView;
        public final CheckBox checkBox;

        private ViewHolder(LinearLayout rootView, TextView nameView,
                           TextView typeView, TextView numView, TextView unitView, CheckBox checkBox) {
            this.rootView = rootView;
            this.nameView = nameView;
            this.typeView = typeView;
            this.numView = numView;
            this.unitView = unitView;
            this.checkBox = checkBox;
        }

        /**
         * The casts assume adapter_product_list has a LinearLayout root with these ids on
         * TextViews and a CheckBox. A missing id makes findViewById return null.
         */
        public static ViewHolder createHolder(LinearLayout rootView) {
            TextView nameView = (TextView) rootView
                    .findViewById(R.id.tv_product_name);
            TextView numView = (TextView) rootView
                    .findViewById(R.id.tv_product_num);
            TextView typeView = (TextView) rootView.findViewById(R.id.tv_product_type);
            TextView unitView = (TextView) rootView.findViewById(R.id.tv_munit);
            CheckBox checkBox = (CheckBox) rootView.findViewById(R.id.cb_product);
            return new ViewHolder(rootView, nameView, numView, typeView,
                    unitView, checkBox);
        }
    }
}
