/*
 * Shows circles as checkable rows of adapter_add_applyscale, with each circle's name and
 * registration date, and records which circles are ticked. The checkedItems map, keyed by circle
 * id, holds all selection state. getView restores each box from the map and installs a listener
 * that adds or removes the id, and isItemChecked answers from the same map. Because selection is
 * kept by id and not by row, it outlasts view recycling.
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

import com.velvenor.managesystem.entity.MyCircle;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 圈子多选列表适配器
 */
@SuppressWarnings("unused")
public class MyCircleMultiListAdapter extends ArrayAdapter<MyCircle> {
    /**
     * Stores only checked ids, each mapped to true; unchecking removes the key, so containsKey
     * alone gives the checked state.
     */
    private final Map<String, Boolean> checkedItems = new HashMap<>();
    private LayoutInflater inflater;

    public MyCircleMultiListAdapter(Context context, List<MyCircle> datas) {
        super(context, 0, datas);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_add_applyscale, parent, false);
            // The cast requires the layout's root to be a LinearLayout; getView returns that same
            // root as the row.
            holder = ViewHolder.create((LinearLayout) convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MyCircle item = getItem(position);
        holder.nameView.setText(item != null ? item.getCirclename() : "");
        holder.departmentView.setText(item != null ? item.getRegDate() : "");
        // The tag is set before setChecked, so a listener left on a recycled box from an earlier
        // row reads this row's id. Setting the box to the map's own value then leaves the map
        // unchanged.
        holder.checkBox.setTag(item != null ? item.getId() : "");
        // A null item falls back to the empty string as id in each lookup. For example, a circle
        // ticked earlier shows as checked again when its row scrolls back in.
        if (checkedItems != null && checkedItems.containsKey(item != null ? item.getId() : "")) {
            holder.checkBox.setChecked(checkedItems.get(item != null ? item.getId() : ""));
        } else {
            holder.checkBox.setChecked(false);
        }
        // the checkbox tag holds the circle id
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            private String id;

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Reads the id from the tag when the event fires instead of capturing the item, so
                // it acts on whichever row the box shows at that moment.
                id = buttonView.getTag().toString();
                if (isChecked) {
                    checkedItems.put(id, true);
                } else {
                    checkedItems.remove(id);
                }
            }
        });

        return holder.root;
    }

    public boolean isItemChecked(String id) {
        return checkedItems != null && checkedItems.containsKey(id);
    }

    private static class ViewHolder {
        public final LinearLayout root;
        final TextView nameView;
        final TextView departmentView;
        final CheckBox checkBox;

        private ViewHolder(LinearLayout root, TextView nameView, TextView departmentView, CheckBox checkBox) {
            this.root = root;
            this.nameView = nameView;
            this.departmentView = departmentView;
            this.checkBox = checkBox;
        }

        public static ViewHolder create(LinearLayout root) {
            TextView nameView = (TextView) root.findViewById(R.id.tv_name_searchPerson);
            TextView departmentName = (TextView) root.findViewById(R.id.tv_department_searchPerson);
            CheckBox checkBox = (CheckBox) root.findViewById(R.id.cb_checkApplyScale);
            return new ViewHolder(root, nameView, departmentName, checkBox);
        }
    }
}
