/*
 * Shows product ledger entries as rows with name, type, material kind, unit and a checkbox, and
 * keeps the selection in a map keyed by row position. getView reuses each row's holder through the
 * view tag, restores the checkbox from the map, and then attaches a listener that writes later
 * taps back to the same map. Because checks live in the adapter and not in the recycled views, a
 * selection survives scrolling. Callers read it back through isItemChecked.
 */
package com.velvenor.managesystem.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvenor.managesystem.entity.ProductLedgerOriginal;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能：产品台账listView；
 */
public class ProductListAdapter extends ArrayAdapter<ProductLedgerOriginal.ProductLedgerContent> {
    /**
     * Holds only checked positions, always with the value true; unchecking removes the key, so a
     * missing key means unchecked.
     */
    Map<Integer, Boolean> checkedItems = new HashMap<Integer, Boolean>();
    private LayoutInflater inflater;

    public ProductListAdapter(Context context, List<ProductLedgerOriginal.ProductLedgerContent> users) {
        super(context, 0, users);
        inflater = LayoutInflater.from(context);
    }

    /**
     * Caches the row's child views so a recycled row skips the findViewById lookups.
     */
    private static class ViewHolder {
        public final LinearLayout rootView;
        public final TextView productNameText;
        public final TextView typeText;
        public final TextView materialKindText;
        public final TextView unitText;
        public final CheckBox checkBox;

        private ViewHolder(LinearLayout rootView, TextView productNameText,
                TextView typeText, TextView materialKindText, TextView unitText, CheckBox checkBox) {
            this.rootView = rootView;
            this.productNameText = productNameText;
            this.typeText = typeText;
            this.materialKindText = materialKindText;
            this.unitText = unitText;
            this.checkBox = checkBox;
        }

        /**
         * Looks up every child of one inflated adapter_product_list row; it is called once per
         * inflation.
         */
        public static ViewHolder from(LinearLayout rootView) {
            TextView productNameText = ((TextView) rootView.findViewById(R.id.tv_product_name));
            TextView typeText = ((TextView) rootView.findViewById(R.id.tv_product_num));
            TextView materialKindText = ((TextView) rootView.findViewById(R.id.tv_product_type));
            TextView unitText = ((TextView) rootView.findViewById(R.id.tv_munit));
            CheckBox checkBox = ((CheckBox) rootView.findViewById(R.id.cb_product));
            return new ViewHolder(rootView, productNameText, typeText, materialKindText,
                    unitText, checkBox);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        ProductLedgerOriginal.ProductLedgerContent item = getItem(position);
        // Only a freshly inflated row builds a holder; a recycled row gets the holder stored in
        // its tag.
        if (convertView == null) {
            LinearLayout rootView = (LinearLayout) inflater.inflate(R.layout.adapter_product_list, parent, false);
            holder = ViewHolder.from(rootView);
            rootView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.productNameText.setText(item.getProductName());
        holder.typeText.setText(item.getMtype());
        holder.materialKindText.setText(item.getMaterialKindCom());
        holder.unitText.setText(item.getMunit());
        // The tag is set before setChecked, so any listener left from an earlier binding reads the
        // new position and records a state that already matches the map.
        holder.checkBox.setTag(position);
        // A recycled row must be reset to false when its position is absent; otherwise it would
        // show the check of the row that last used the view.
        if (checkedItems != null && checkedItems.containsKey(position)) {
            holder.checkBox.setChecked(checkedItems.get(position));
        } else {
            holder.checkBox.setChecked(false);
        }
        // checklistener
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // Overwritten on every callback from the checkbox tag, so it always names the row
            // currently shown.
            private int position;

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The position comes from the tag and not from the getView argument, because the
                // tag follows the view when it is rebound to another row.
                position = Integer.parseInt(buttonView.getTag().toString());
                if (isChecked) {
                    checkedItems.put(position, isChecked);
                } else {
                    checkedItems.remove(position);
                }
            }
        });
        return holder.rootView;
    }

    //返回是否在checkedItems中
    public boolean isItemChecked(int position) {
        // True only when the position has a key, which the listener adds only on a check.
        if (checkedItems != null && checkedItems.containsKey(position))
            return true;
        return false;
    }


}
