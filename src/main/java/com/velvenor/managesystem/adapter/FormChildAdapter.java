/*
 * Lists form fields as name/value rows, and colours the name of any field whose name also appears
 * in a supplied list of selected entries. getView reuses a row's ViewHolder through the view tag.
 * getItemViewType sorts rows into two types using the same name match, so recycled selected and
 * unselected rows are kept apart. The selected list is stored by reference, so later changes to it
 * take effect on the next bind.
 */
package com.velvenor.managesystem.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvenor.managesystem.entity.FormDetail;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.List;

public class FormChildAdapter extends ArrayAdapter<FormDetail> {
    private LayoutInflater inflater;
    /**
     * Entries are compared only by name in isSelected, and null entries are skipped.
     */
    private ArrayList<FormDetail> selectedNames;

    public FormChildAdapter(Context context, List<FormDetail> objects, ArrayList<FormDetail> names) {
        super(context, 0, objects);
        inflater = LayoutInflater.from(context);
        selectedNames = names;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (null == convertView) {
            LinearLayout view = (LinearLayout) inflater.inflate(R.layout.adapter_form_detail, parent, false);
            holder = ViewHolder.create(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        FormDetail formDetail = getItem(position);
        // Only selected rows get the highlight colour and nothing resets it, so this relies on
        // getItemViewType keeping selected and unselected rows in separate recycled pools.
        if (isSelected(formDetail.getName())) {
            holder.nameView.setTextColor(parent.getResources().getColor(R.color.blue_click));
        }
        holder.nameView.setText(formDetail.getName());
        // A value that is null or the literal text null in any case shows as empty; for example,
        // NULL shows as an empty string.
        if (formDetail != null && formDetail.getValue() != null && !formDetail.getValue().equalsIgnoreCase("null")) {
            holder.valueView.setText(formDetail.getValue());
        } else {
            holder.valueView.setText("");
        }
        FormDetail item = getItem(position);
        return holder.layout;
    }

    @Override
    public int getViewTypeCount() {
        //getItemViewType返回的type必须小于此count
        return 2;
    }

    /**
     * Type 0 is the default, and an item with a null name is never type 1.
     */
    @Override
    public int getItemViewType(int position) {
        //名称在选中列表中的项使用另一种视图类型
        int type = getItem(position).getName() != null && isSelected(getItem(position).getName()) ? 1 : 0;
        LogUtil.log("TestAdapter", "type=" + type);
        return type;
    }

    /**
     * Scans the selected list linearly and returns false for a null name or an empty list.
     */
    private boolean isSelected(String name) {
        for (FormDetail selected : selectedNames) {
            if (selected != null && name != null && name.equals(selected.getName())) {
                return true;
            }
        }
        return false;
    }

    private static class ViewHolder {
        public final LinearLayout layout;
        public final TextView nameView;
        public final TextView valueView;

        private ViewHolder(LinearLayout layout, TextView name, TextView value) {
            this.layout = layout;
            this.nameView = name;
            this.valueView = value;
        }

        /**
         * Looks up the name and value views once, so later binds skip findViewById.
         */
        public static ViewHolder create(LinearLayout layout) {
            TextView name = (TextView) layout.findViewById(R.id.tv_name_formDetail);
            TextView value = (TextView) layout.findViewById(R.id.tv_value_formDetail);
            return new ViewHolder(layout, name, value);
        }
    }
}
