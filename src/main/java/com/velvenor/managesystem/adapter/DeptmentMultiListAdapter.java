/*
 * Shows departments as rows of name plus check box, recording selection by org code. The
 * checkedMap given by the caller is the same object the adapter updates, so the caller sees each
 * tick. A key is present only while its row is checked. Rows are recycled through a ViewHolder
 * kept in the row's tag, and the check box's tag holds the org code its listener acts on.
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

import com.velvenor.managesystem.entity.DepartmentContent;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.HashMap;
import java.util.Map;

public class DeptmentMultiListAdapter extends ArrayAdapter<DepartmentContent> {
    private LayoutInflater inflater;
    /**
     * Only keys matter: containsKey means checked, and the Boolean value is always true when
     * present.
     */
    Map<String,Boolean> checkedMap=new HashMap<>();
    public DeptmentMultiListAdapter(Context context, DepartmentContent[] objects,Map<String,Boolean> checkedMap) {
        super(context, 0, objects);
        inflater = LayoutInflater.from(context);
        this.checkedMap=checkedMap;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        DeptmentMultiListAdapter.ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_type_list, parent, false);
            holder = DeptmentMultiListAdapter.ViewHolder.create((LinearLayout) convertView);
            convertView.setTag(holder);
        } else {
            holder = (DeptmentMultiListAdapter.ViewHolder) convertView.getTag();
        }
        DepartmentContent item = getItem(position);
        holder.nameText.setText(item.getOrgName());
        // The tag is set before setChecked below, so any listener fired by that call reads the new
        // row's org code.
        holder.checkBox.setTag(item.getOrgCode());

        // Restores the check state from the map on every bind, because a recycled check box still
        // shows the previous row's state. A null map shows every row unchecked.
        if(checkedMap!=null){
            if(checkedMap.containsKey(item.getOrgCode())){
                holder.checkBox.setChecked(true);
            }else {
                holder.checkBox.setChecked(false);
            }
        }else {
            holder.checkBox.setChecked(false);
        }
        // A new listener is attached on each bind, and it reads the org code from the tag at click
        // time.
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            private String key;
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                key = buttonView.getTag().toString();
                if (checkedMap == null) {
                    // If the map was null, a new one is created here. From then on, selections
                    // stay inside the adapter rather than in any caller's map.
                    checkedMap = new HashMap<>();
                }
                if (isChecked) {
                    checkedMap.put(key, isChecked);
                } else {
                    // Unchecking removes the key instead of storing false, so containsKey stays
                    // the only test of selection.
                    checkedMap.remove(key);
                }
            }
        });
        return holder.layout;
    }

    /**
     * Returns false for a null map or an unknown code, otherwise whether the code is currently
     * selected.
     */
    public boolean isChecked(String orgCode) {
        if(checkedMap==null){
            return false;
        }else {
            return checkedMap.containsKey(orgCode);
        }
    }

    // Always reports the adapter as non-empty
    @Override
    public boolean isEmpty() {
        return false;
    }

    private static class ViewHolder {
        public final LinearLayout layout;
        public final TextView     nameText;
        public final CheckBox     checkBox;

        private ViewHolder(LinearLayout layout, TextView nameText, CheckBox checkBox) {
            this.layout = layout;
            this.nameText = nameText;
            this.checkBox = checkBox;
        }

        /**
         * Finds the name text and check box in the inflated row. The root view must be a
         * LinearLayout, as cast in getView.
         */
        public static DeptmentMultiListAdapter.ViewHolder create(LinearLayout layout) {
            TextView nameText = (TextView) layout.findViewById(R.id.tv_type_name);
            CheckBox checkBox = (CheckBox) layout.findViewById(R.id.cb_type_name);
            return new DeptmentMultiListAdapter.ViewHolder(layout, nameText, checkBox);
        }
    }
}
