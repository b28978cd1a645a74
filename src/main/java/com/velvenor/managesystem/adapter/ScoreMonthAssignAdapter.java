/*
 * Backs a two-level expandable list: each group is a ScoreMonthAssign showing its remark,
 * organisation name and total, and its children are the entries of its sub list, each showing a
 * staff name and a value. Rows are reused when offered but looked up by id on every call, and
 * children cannot be selected.
 */
package com.velvenor.managesystem.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.velvenor.managesystem.entity.ScoreMonthAssign;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;

public class ScoreMonthAssignAdapter extends BaseExpandableListAdapter {
    private ArrayList<ScoreMonthAssign> groups = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;

    public ScoreMonthAssignAdapter(Context context, ArrayList<ScoreMonthAssign> groups) {
        // The caller's list is kept by reference and replaces the empty default, so later changes
        // to it reach the adapter.
        this.groups = groups;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // With no groups this returns 0 without indexing; otherwise it is the size of the given
        // group's sub list, so a group whose sub list has 3 entries gets 3 child rows.
        return groups.size() > 0 ? groups.get(groupPosition).getSubList().size() : 0;
    }

    @Override
    public Object getGroup(int groupIndex) {
        return groups.get(groupIndex);
    }

    @Override
    public Object getChild(int groupIndex, int childIndex) {
        return null;
    }

    @Override
    public long getGroupId(int groupIndex) {
        // Group and child ids are simply their indexes, so child 0 of every group has id 0.
        return groupIndex;
    }

    @Override
    public long getChildId(int groupIndex, int childIndex) {
        return childIndex;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupIndex, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_score_dept, parent, false);
        }

        TextView month = (TextView) convertView.findViewById(R.id.tv_month);
        TextView dept = (TextView) convertView.findViewById(R.id.tv_dept);
        TextView sum = (TextView) convertView.findViewById(R.id.tv_sumScore);
        ScoreMonthAssign bean = groups.get(groupIndex);
        month.setText(bean.getRemark());
        dept.setText(bean.getInOrgName());
        // The total is shown after a fixed label prefix.
        sum.setText(MyStringUtil.concat(new String[]{"总分：", bean.getRewValue()}));
        return convertView;
    }

    @Override
    public View getChildView(int groupIndex, int childIndex, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_score_person, parent, false);
        }

        // childIndex is bounded by getChildrenCount, which reads the same sub list.
        ScoreMonthAssign.SubListBean bean = groups.get(groupIndex).getSubList().get(childIndex);
        TextView person = (TextView) convertView.findViewById(R.id.tv_person);
        TextView sum = (TextView) convertView.findViewById(R.id.tv_sumScore);
        person.setText(bean.getInStaffName());
        sum.setText(bean.getRewValue());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupIndex, int childIndex) {
        return false;
    }

    @Override
    public boolean isEmpty() {
        // Only groups are counted, so groups that have no children still make the list non-empty.
        return getGroupCount() == 0;
    }
}
