/*
 * Variant of SearchPersonAdapter in which checking a row puts the staff member with true and
 * unchecking removes it, so rows never leave false entries in selectedMap. Groups, headers,
 * selection queries and the ViewHolder all come from the parent. Only getChildView is replaced,
 * and it keeps the same adapter_search_person_new layout and tag-based holder reuse.
 */
package com.velvenor.managesystem.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.entity.SummaryStaff;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class SearchPersonOrserAdapter extends SearchPersonAdapter {
    public SearchPersonOrserAdapter(Context context, ArrayList<ArrayList<SummaryStaff>>
            groups, boolean showCheckBox, LinkedHashMap<SummaryStaff, Boolean> selectedMap) {
        super(context, groups, showCheckBox, selectedMap);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View
            convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            View convertViewT = inflater.inflate(R.layout
                    .adapter_search_person_new, parent, false);
            vh = ViewHolder.create((LinearLayout) convertViewT);
            convertViewT.setTag(vh);
            convertView = convertViewT;
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        SummaryStaff summaryStaff = groups.get(groupPosition).get(childPosition);
        vh.nameView.setText(summaryStaff.getName());
        vh.departmentView.setText(summaryStaff.getDeptName());

        // Unlike the parent, this method does not keep the returned container in vh.imageContainer
        // and does not cancel an earlier request; the holder's listener applies the result to the
        // avatar.
        if (MyStringUtil.isEmpty(summaryStaff.getPicture())) {
            vh.avatar.setImageResource(R.drawable.ic_people_160);
        } else {
            imageLoader.get(ApiConst.getUrl(summaryStaff.getPicture()),
                    vh.imageListener);
        }

        vh.checkBox.setVisibility(showCheckBox ? View.VISIBLE : View.GONE);
        vh.checkBox.setTag(summaryStaff);
        // The tag is set before setChecked, so a listener left from the previous binding that
        // fires here acts on the new staff member: unchecking an absent member removes nothing,
        // and checking a selected one rewrites true.
        vh.checkBox.setChecked(isSelected(summaryStaff));
        vh.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener
                () {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SummaryStaff staff = (SummaryStaff) buttonView.getTag();

                // Example: check A, check B, then uncheck A, and the map is {B=true}.
                if (isChecked) {
                    selectedMap.put(staff, isChecked);
                } else {
                    selectedMap.remove(staff);
                }
            }
        });

        return vh.root;
    }
}
