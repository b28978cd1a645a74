/*
 * Shows each list item as one table row, with one cell per column holding a field value of the
 * item. Field names come from titleFieldMap's values in the map's iteration order. getView builds
 * a row of equal-width, centered TextViews once per row view. On every bind it fills cell i with
 * LocalSearch.getFieldValue for field i.
 */
package com.velvenor.managesystem.base;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvenor.managesystem.utils.LocalSearch;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 表格样式的列表: 每项一行, 每列显示项的一个字段。titleFieldMap按列的顺序把列标题对应到字段名
 * (LinkedHashMap保持顺序); 列标题由界面的固定表头显示。
 */
public class BaseTableListAdapter<T> extends BaseAdapter {
    private final Context context;
    private final List<T> list;
    /**
     * Copied once from the map, so later changes to titleFieldMap do not change the columns. Every
     * row has exactly this many cells.
     */
    private final ArrayList<String> fields;

    /**
     * reference is an item of the listed type; it tells which class the fields belong to.
     */
    public BaseTableListAdapter(Context context, List<T> list, Map<String, String> titleFieldMap, T reference) {
        this.context = context;
        // A null list gives an empty table.
        this.list = list == null ? new ArrayList<T>() : list;
        this.fields = new ArrayList<>(titleFieldMap.values());
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row already has one cell per field, so cells are built only for new rows.
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            // Converts 8dp to pixels, with the int cast dropping any fraction. At density 2 this
            // is 16 pixels, and at 1.5 it is 12.
            int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
            for (int i = 0; i < fields.size(); i++) {
                TextView cell = new TextView(context);
                cell.setGravity(Gravity.CENTER);
                cell.setPadding(padding, padding, padding, padding);
                // Width 0 with weight 1 gives each cell an equal share of the row, so with 4
                // fields each cell takes a quarter.
                row.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            }
        }
        T item = getItem(position);
        for (int i = 0; i < fields.size(); i++) {
            ((TextView) row.getChildAt(i)).setText(LocalSearch.getFieldValue(item, fields.get(i)));
        }
        return row;
    }
}
