/*
 * Lists form fields as name/value rows, showing required fields with a blank value in red and all
 * others in the standard colour. getView reuses a row's ViewHolder through the view tag. While
 * binding, it sets the public hasEmptyRequired flag whenever it paints a required-but-empty row.
 * This class never resets the flag, so it reflects only rows getView has drawn so far and only
 * ever turns true.
 */
package com.velvenor.managesystem.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvenor.managesystem.entity.FormDetail;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.List;

public class FormDetailAdapter extends ArrayAdapter<FormDetail> {
    public boolean hasEmptyRequired;
    private LayoutInflater inflater;

    public FormDetailAdapter(Context context, List<FormDetail> objects) {
        super(context, 0, objects);
        inflater = LayoutInflater.from(context);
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
        String name = formDetail.getName();
        String value = formDetail.getValue();
        String isNecessary = formDetail.getIsNeccessary();
        // A field counts as required when isNeccessary is the text true in any case; for example,
        // TRUE with value 0.0 turns red.
        if ("true".equalsIgnoreCase(isNecessary) && isEmptyValue(value)) {
            hasEmptyRequired = true;
            // The colour is set on both branches because a recycled row would otherwise keep the
            // previous row's colour.
            holder.nameView.setTextColor(getContext().getResources().getColor(R.color.red));
        } else {
            holder.nameView.setTextColor(getContext().getResources().getColor(R.color.standard_info));
        }
        holder.nameView.setText(name);
        holder.valueView.setText(MyStringUtil.nullToEmpty(value));
        return holder.layout;
    }

    /**
     * A value counts as empty when it is blank, the text null, or parses to zero, so 0 and 0.00
     * count as empty. Text like abc fails parsing, is logged, and counts as filled.
     */
    private boolean isEmptyValue(String value) {
        boolean result = false;
        try {
            if (TextUtils.isEmpty(value) || value.equalsIgnoreCase("null") || Double.parseDouble(value) == 0) {
                result = true;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return result;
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

        public static ViewHolder create(LinearLayout layout) {
            TextView name = (TextView) layout.findViewById(R.id.tv_name_formDetail);
            TextView value = (TextView) layout.findViewById(R.id.tv_value_formDetail);
            return new ViewHolder(layout, name, value);
        }
    }
}
