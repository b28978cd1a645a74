/*
 * Shows RequisitionDetail trip entries as rows with a checkbox and four labelled title and content
 * pairs: reason, planned start, planned end and natural day count. Checked rows are kept by
 * position in a map that the checkbox listener updates and isChecked reads back, so the selection
 * survives view recycling. A non-null source string passed at construction hides the checkbox in
 * every row.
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

import com.velvenor.managesystem.entity.RequisitionDetail;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TripMultipleListAdapter extends ArrayAdapter<RequisitionDetail>{
    private LayoutInflater inflater;
    /**
     * Package-visible map from position to true; an unchecked position has no key, which is what
     * isChecked tests.
     */
    Map<Integer,Boolean> checkedItems=new HashMap<>();
    /**
     * Only tested for null; any non-null value hides the checkbox.
     */
    private String source;

    public TripMultipleListAdapter(Context context, List<RequisitionDetail> objects, String source) {
        super(context, 0, objects);
        inflater=LayoutInflater.from(context);
        this.source=source;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView==null){
            convertView=inflater.inflate(R.layout.adapter_trip_multiple, parent, false);
            holder=ViewHolder.create((LinearLayout)convertView);
            convertView.setTag(holder);
        }else{
            holder=(ViewHolder) convertView.getTag();
        }

        RequisitionDetail item=getItem(position);
        // The titles are fixed string resources written on every bind, and the content lines come
        // from the item in the same order.
        holder.titleOne.setText(R.string.tripReason);
        holder.titleTwo.setText(R.string.planBeginTime);
        holder.titleThree.setText(R.string.planEndTime);
        holder.titleFour.setText(R.string.naturalTripDays);
        // The getItem result is used without a null check, so the list must hold no null entries.
        holder.contentOne.setText(item.getBtripReason());
        holder.contentTwo.setText(item.getPlanSTime());
        holder.contentThree.setText(item.getPlanETime());
        holder.contentFour.setText(item.getNaturalDays());
        // source never changes after construction, so all rows agree: either every checkbox is
        // hidden or none is hidden by this line.
        if (source!=null) holder.checkBox.setVisibility(View.GONE);
        // The tag is set before setChecked, so any listener still attached from an earlier bind
        // reads this row's position, and its put or remove then matches the map's current entry.
        holder.checkBox.setTag(position);
        if (checkedItems!=null&& checkedItems.containsKey(position)) {
            holder.checkBox.setChecked(checkedItems.get(position));
        }else{
            holder.checkBox.setChecked(false);
        }
        // Replaced on each bind and reads the position from the tag rather than a captured value:
        // checking the row tagged 3 stores 3=true, and unchecking it removes key 3.
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            private int position;
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                position = Integer.parseInt(buttonView.getTag().toString());
                if (isChecked){
                    checkedItems.put(position,isChecked);
                }else{
                    checkedItems.remove(position);
                }
            }
        });
        return holder.root;
    }


    /**
     * Reports checked state for callers that collect selections; positions that were never touched
     * return false.
     */
    public boolean isChecked(int position){
        return checkedItems!=null&&checkedItems.containsKey(position);
    }

    /**
     * Holds every child view of adapter_trip_multiple, including the four row containers, so
     * binding needs no further lookups.
     */
    private static class ViewHolder{
        public final LinearLayout rowOne;
        public final TextView titleOne;
        public final TextView contentOne;
        public final LinearLayout rowTwo;
        public final TextView titleTwo;
        public final TextView contentTwo;
        public final LinearLayout rowThree;
        public final TextView titleThree;
        public final TextView contentThree;
        public final LinearLayout rowFour;
        public final TextView titleFour;
        public final TextView contentFour;
        public final LinearLayout root;
        public final CheckBox checkBox;

        private ViewHolder(LinearLayout root,LinearLayout rowOne,TextView titleOne,TextView contentOne,
                           LinearLayout rowTwo,TextView titleTwo,TextView contentTwo,
                           LinearLayout rowThree,TextView titleThree,TextView contentThree,
                           LinearLayout rowFour,TextView titleFour,TextView contentFour,CheckBox checkBox){
            this.root = root;
            this.rowOne = rowOne;
            this.titleOne = titleOne;
            this.contentOne = contentOne;
            this.rowTwo = rowTwo;
            this.titleTwo = titleTwo;
            this.contentTwo = contentTwo;
            this.rowThree =rowThree;
            this.titleThree = titleThree;
            this.contentThree =contentThree;
            this.rowFour =rowFour;
            this.titleFour = titleFour;
            this.contentFour =contentFour;
            this.checkBox=checkBox;
        }

        /**
         * Each id must exist in the layout; a missing one leaves its field null.
         */
        public static ViewHolder create(LinearLayout root) {
            LinearLayout rowOne=(LinearLayout)root.findViewById(R.id.ll_holderOne_simpleList);
            TextView titleOne=(TextView)root.findViewById(R.id.tv_titleOne_simpleList);
            TextView contentOne=(TextView)root.findViewById(R.id.tv_contentOne_simpleList);
            LinearLayout rowTwo=(LinearLayout)root.findViewById(R.id.ll_holderTwo_simpleList);
            TextView titleTwo=(TextView)root.findViewById(R.id.tv_titleTwo_simpleList);
            TextView contentTwo=(TextView)root.findViewById(R.id.tv_contentTwo_simpleList);
            LinearLayout rowThree=(LinearLayout)root.findViewById(R.id.ll_holderThree_simpleList);
            TextView titleThree=(TextView)root.findViewById(R.id.tv_titleThree_simpleList);
            TextView contentThree =(TextView)root.findViewById(R.id.tv_contentThree_simpleList);
            LinearLayout rowFour=(LinearLayout)root.findViewById(R.id.ll_holderFour_simpleList);
            TextView titleFour=(TextView)root.findViewById(R.id.tv_titleFour_simpleList);
            TextView contentFour =(TextView)root.findViewById(R.id.tv_contentFour_simpleList);
            CheckBox checkBox=(CheckBox)root.findViewById(R.id.cb_trip);
            return new ViewHolder(root, rowOne, titleOne, contentOne,
                    rowTwo, titleTwo, contentTwo,
                    rowThree,titleThree,contentThree,
                    rowFour,titleFour,contentFour,checkBox);
        }
    }
}
