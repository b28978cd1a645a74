/*
 * Lists CertificateTypeContent names, each with a checkbox whose checked state is kept by position
 * in a map, so it survives row recycling and can be read with isChecked. Rows are inflated once
 * and their views cached in a ViewHolder held in the tag.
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

import com.velvenor.managesystem.entity.CertificateTypeContent;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TypeListAdapter extends ArrayAdapter<CertificateTypeContent>{
    private LayoutInflater inflater;
    /**
     * Only checked positions appear, each mapped to true; unchecking removes the key.
     */
    Map<Integer, Boolean> checkedItems=new HashMap<>();

    public TypeListAdapter(Context context, List<CertificateTypeContent> objects) {
        super(context, 0, objects);
        inflater=LayoutInflater.from(context);
    }


    /**
     * Never reports empty, so a ListView using this adapter does not show its empty view even when
     * the list has no types.
     */
    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView==null){
            convertView=inflater.inflate(R.layout.adapter_type_list, parent, false);
            holder=ViewHolder.create((LinearLayout)convertView);
            convertView.setTag(holder);
        }else{
            holder=(ViewHolder)convertView.getTag();
        }
        CertificateTypeContent item=getItem(position);
        // The item is used without a null check, so the list must not contain null entries.
        holder.nameText.setText(item.getCertificateName());
        // The tag is set before setChecked, so a listener left from an earlier bind writes to this
        // row's position and leaves the map unchanged.
        holder.checkBox.setTag(position);

        if (checkedItems!=null&&checkedItems.containsKey(position)) {
            holder.checkBox.setChecked(checkedItems.get(position));
        }else {
            holder.checkBox.setChecked(false);
        }
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            private int position;
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The position comes from the tag at click time: checking row 1 stores 1=true, and
                // unchecking it removes key 1.
                position=Integer.parseInt(buttonView.getTag().toString());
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
     * True only for positions that have a key, which the checkbox listener sets.
     */
    public boolean isChecked(int position){
        return checkedItems!=null&& checkedItems.containsKey(position);
    }

    private static class ViewHolder {
        public final LinearLayout root;
        public final TextView nameText;
        public final CheckBox checkBox;

        private ViewHolder(LinearLayout root, TextView nameText, CheckBox checkBox) {
            this.root = root;
            this.nameText = nameText;
            this.checkBox=checkBox;
        }

        public static ViewHolder create(LinearLayout root) {
            TextView nameText=(TextView)root.findViewById(R.id.tv_type_name);
            CheckBox checkBox=(CheckBox)root.findViewById(R.id.cb_type_name);
            return new ViewHolder(root, nameText,checkBox);
        }
    }

}
