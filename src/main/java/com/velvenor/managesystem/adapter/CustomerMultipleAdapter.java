/*
 * Shows customers in a list with a checkbox per row and a status label, and tracks which rows are
 * checked. Selection lives in a map from list position to true, filled and emptied by a checkbox
 * listener that is attached again on each getView. isChecked reads that map. Row views are
 * recycled through a holder stored as the view tag.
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

import com.velvenor.managesystem.entity.CustomerMainOriginal;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomerMultipleAdapter extends ArrayAdapter<CustomerMainOriginal.rCustomerMain> {
    /**
     * Only checked positions are stored, each with the value true. Unchecking removes the key, so
     * the presence of a key means checked.
     */
    Map<Integer, Boolean> checkedPositions = new HashMap<>();
    private Context context;
    private LayoutInflater inflater;

    public CustomerMultipleAdapter(Context context, List<CustomerMainOriginal.rCustomerMain> objects) {
        super(context, 0, objects);
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row reuses the holder in its tag. A new row is inflated and its four views
        // are looked up once.
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.adapter_customer_multiple, parent, false);
            holder = ViewHolder.create((LinearLayout) convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CustomerMainOriginal.rCustomerMain item = getItem(position);
        // The item is used without a null check, so a null entry in the list fails here.
        holder.nameView.setText(item.getCustomerName());
        holder.districtView.setText(item.getDistrictDesc());
        String dataStatus = item.getDataStatus();
        // Status matching ignores case. "new" shows the red draft label, and submit, publish and
        // newback each have their own label. Null or any other value shows an empty label with
        // no background colour.
        holder.statusView.setText("");
        // Text and background are reset first because a recycled row still shows the label of the
        // row it last displayed.
        holder.statusView.setBackgroundColor(android.graphics.Color.TRANSPARENT);
        if (dataStatus == null || !dataStatus.equalsIgnoreCase("new")) {
            if (dataStatus != null) {
                if (dataStatus.equalsIgnoreCase("submit")) {
                    holder.statusView.setText(R.string.already_submit);
                    holder.statusView.setTextColor(this.context.getResources().getColor(R.color.white));
                    holder.statusView.setBackgroundColor(this.context.getResources().getColor(R.color.blue_textColor));
                } else if (dataStatus.equalsIgnoreCase("publish")) {
                    holder.statusView.setText(R.string.hasAudited);
                    holder.statusView.setTextColor(this.context.getResources().getColor(R.color.black));
                    holder.statusView.setBackgroundColor(this.context.getResources().getColor(R.color.gray_dark));
                } else if (dataStatus.equalsIgnoreCase("newback")) {
                    holder.statusView.setText(R.string.removeCheck);
                    holder.statusView.setTextColor(this.context.getResources().getColor(R.color.black));
                    holder.statusView.setBackgroundColor(this.context.getResources().getColor(R.color.standard_yellow));
                }
            }
        } else {
            holder.statusView.setText(R.string.draft);
            holder.statusView.setTextColor(this.context.getResources().getColor(R.color.white));
            holder.statusView.setBackgroundColor(this.context.getResources().getColor(R.color.red));
        }
        // The position tag is set before setChecked. setChecked can fire the listener left by the
        // previous binding, which then reads this new position. Unchecking then removes a key that
        // is already absent, and checking puts back the same true value, so the map stays
        // consistent.
        holder.checkBox.setTag(position);
        // A position with no key shows unchecked. Otherwise the stored value is used, and it is
        // always true.
        if (this.checkedPositions == null || !this.checkedPositions.containsKey(position)) {
            holder.checkBox.setChecked(false);
        } else {
            holder.checkBox.setChecked(this.checkedPositions.get(position).booleanValue());
        }
        // A new listener replaces the previous one on every bind, so exactly one listener acts on
        // the box.
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            private int selectedPosition;

            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The position comes from the tag at event time, not from the getView argument, so
                // it follows whichever row the view now shows.
                this.selectedPosition = Integer.parseInt(buttonView.getTag().toString());
                if (isChecked) {
                    CustomerMultipleAdapter.this.checkedPositions.put(Integer.valueOf(this.selectedPosition), Boolean.valueOf(isChecked));
                } else {
                    CustomerMultipleAdapter.this.checkedPositions.remove(Integer.valueOf(this.selectedPosition));
                }
            }
        });
        return holder.rootLayout;
    }

    /**
     * Position 5 is checked only if key 5 is in the map. Removal on uncheck keeps this equal to
     * the stored value.
     */
    public boolean isChecked(int position) {
        return this.checkedPositions != null && this.checkedPositions.containsKey(Integer.valueOf(position));
    }


    private static class ViewHolder {
        public final LinearLayout rootLayout;
        public final TextView districtView;
        private final CheckBox checkBox;
        public final TextView nameView;
        private final TextView statusView;

        private ViewHolder(LinearLayout rootLayout, TextView nameView, TextView districtView, TextView statusView, CheckBox checkBox) {
            this.rootLayout = rootLayout;
            this.nameView = nameView;
            this.districtView = districtView;
            this.statusView = statusView;
            this.checkBox = checkBox;
        }

        /**
         * The root must be a LinearLayout containing the name, district, status and checkbox ids.
         */
        public static ViewHolder create(LinearLayout rootLayout) {
            TextView name = (TextView) rootLayout.findViewById(R.id.tv_customerName_customerListAdapter);
            TextView district = (TextView) rootLayout.findViewById(R.id.tv_customerDicrit_customerListAdapter);
            TextView status = (TextView) rootLayout.findViewById(R.id.tv_isDraft_customerListAdapter);
            CheckBox checkBox = (CheckBox) rootLayout.findViewById(R.id.cb_customerList);
            return new ViewHolder(rootLayout, name, district, status, checkBox);
        }
    }
}
