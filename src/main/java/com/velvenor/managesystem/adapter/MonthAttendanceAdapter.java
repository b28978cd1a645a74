/*
 * Lists FormDetail entries as name and value rows. getView reuses a recycled row and the
 * ViewHolder in its tag, or else inflates the attendance row layout and tags it with a holder from
 * fromLayout. It then writes the item's name and value. isEmpty always returns false, so the list
 * never counts as empty to its AdapterView.
 */
package com.velvenor.managesystem.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvenor.managesystem.entity.FormDetail;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.List;

public class MonthAttendanceAdapter extends ArrayAdapter<FormDetail> {

    private LayoutInflater inflater;

    /**
     * @param position    当前需要显示的数据的索引
     * @param convertView 要填充的视图或之前废弃的视图
     * @param parent      父视图
     * @return View
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Views are looked up only when a row is inflated; recycled rows reuse the tagged holder.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_month_attendance, parent, false);
            // The cast requires the root of the row layout to be a LinearLayout.
            viewHolder = ViewHolder.fromLayout((LinearLayout) convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        FormDetail formDetail = getItem(position);
        String name = formDetail.getName();
        String value = formDetail.getValue();
        viewHolder.name.setText(name);
        viewHolder.value.setText(value);
        // The white background is set on every bind, so new and recycled rows look the same.
        viewHolder.value.setBackgroundColor(Color.WHITE);
        return viewHolder.root;
    }

    private static class ViewHolder {
        public final LinearLayout root;
        public final TextView name;
        public final TextView value;

        private ViewHolder(LinearLayout root, TextView name, TextView value) {
            this.root = root;
            this.name = name;
            this.value = value;
        }

        public static ViewHolder fromLayout(LinearLayout root) {
            TextView name = (TextView) root.findViewById(R.id.tv_name_formDetail);
            TextView value = (TextView) root.findViewById(R.id.tv_value_formDetail);
            return new ViewHolder(root, name, value);
        }
    }

    /**
     * 重写的ArrayAdapter构造函数 必须调用ArrayAdapter的构造函数
     *
     * @param context     上下文
     * @param formDetails 对象列表
     */
    public MonthAttendanceAdapter(Context context, List<FormDetail> formDetails) {
        // Resource id 0 is passed because getView inflates its own layout.
        super(context, 0, formDetails);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

}
