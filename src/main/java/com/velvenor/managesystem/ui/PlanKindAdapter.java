/*
 * Shows plan categories as rows, reusing the search-person row layout and filling only its name
 * text with each category's name. getView inflates a row once and keeps its text views in a
 * ViewHolder stored as the row's tag. On recycled rows it reads the holder back instead of
 * searching the views again.
 */
package com.velvenor.managesystem.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvenor.managesystem.entity.SPlanKindManager;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.List;

/**
 * 计划类别adapter
 */
public class PlanKindAdapter extends ArrayAdapter<SPlanKindManager.PlanKind> {
    private LayoutInflater inflater;

    /**
     * Always reports content, so an AdapterView never switches to its empty view, even when the
     * list holds no categories.
     */
    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_search_person, parent, false);
            // The row layout's root must be a LinearLayout for this cast to succeed.
            holder = ViewHolder.from((LinearLayout) convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SPlanKindManager.PlanKind item = getItem(position);
        holder.nameView.setText(item.getPlanKindName());
        return holder.root;
    }

    private static class ViewHolder{
        public final LinearLayout root;
        public final TextView nameView;
        public final TextView departmentView;

        private ViewHolder(LinearLayout rootView, TextView nameView, TextView departmentView) {
            this.root = rootView;
            this.nameView = nameView;
            this.departmentView = departmentView;
        }

        public static ViewHolder from(LinearLayout root){
            TextView nameView = (TextView) root.findViewById(R.id.tv_name_searchPerson);
            TextView departmentView = (TextView) root.findViewById(R.id.tv_department_searchPerson);
            return new ViewHolder(root, nameView, departmentView);
        }
    }

    public PlanKindAdapter(Context context, List<SPlanKindManager.PlanKind> list) {
        // Resource id 0 is passed because getView inflates adapter_search_person itself.
        super(context, 0, list);
        inflater = LayoutInflater.from(context);
    }

}
