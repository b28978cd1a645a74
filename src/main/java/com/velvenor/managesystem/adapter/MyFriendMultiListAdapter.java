/*
 * Shows friends as checkable rows of adapter_add_applyscale, with name and number, and records
 * which friends are ticked by job number. getView restores each box from checkedItems and installs
 * a listener that adds or removes the job number held in the box's tag. isItemChecked answers from
 * the same map. Because selection is keyed by job number, two friends with the same job number
 * share one check state.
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

import com.velvenor.managesystem.entity.MyFriend;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 好友多选列表适配器
 */
@SuppressWarnings("unused")
public class MyFriendMultiListAdapter extends ArrayAdapter<MyFriend> {
    /**
     * Holds only checked job numbers, each mapped to true; unchecking removes the key, so
     * containsKey gives the state.
     */
    private final Map<String, Boolean> checkedItems = new HashMap<>();
    private LayoutInflater inflater;

    public MyFriendMultiListAdapter(Context context, List<MyFriend> datas) {
        super(context, 0, datas);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_add_applyscale, parent, false);
            holder = ViewHolder.create((LinearLayout) convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MyFriend item = getItem(position);
        holder.nameView.setText(item != null ? item.getToAddName() : "");
        holder.numberView.setText(item != null ? item.getToAddNumber() : "");
        // The tag is updated before setChecked, so a listener still attached from an earlier row
        // sees this row's job number. Setting the box to the map's own value then leaves the map
        // as it was.
        holder.checkBox.setTag(item != null ? item.getToAddJobno() : "");
        // A null item uses the empty string as its key in each lookup.
        if (checkedItems != null && checkedItems.containsKey(item != null ? item.getToAddJobno() : "")) {
            holder.checkBox.setChecked(checkedItems.get(item != null ? item.getToAddJobno() : ""));
        } else {
            holder.checkBox.setChecked(false);
        }
        // the checkbox tag holds the friend's job number
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Reads the key from the tag when the event fires, so the listener follows
                // whichever row the box shows at that moment.
                String id = buttonView.getTag().toString();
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
        final TextView numberView;
        final CheckBox checkBox;

        private ViewHolder(LinearLayout root, TextView nameView, TextView numberView, CheckBox checkBox) {
            this.root = root;
            this.nameView = nameView;
            this.numberView = numberView;
            this.checkBox = checkBox;
        }

        public static ViewHolder create(LinearLayout root) {
            TextView nameView = (TextView) root.findViewById(R.id.tv_name_searchPerson);
            // The number is written into the view with id tv_department_searchPerson, the same id
            // the circle adapter uses for its date.
            TextView numberView = (TextView) root.findViewById(R.id.tv_department_searchPerson);
            CheckBox checkBox = (CheckBox) root.findViewById(R.id.cb_checkApplyScale);
            return new ViewHolder(root, nameView, numberView, checkBox);
        }
    }
}
