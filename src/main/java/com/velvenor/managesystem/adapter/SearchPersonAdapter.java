/*
 * Drives an expandable staff picker. Each inner list of groups becomes one group, whose header
 * shows the upper-cased first letter of its first member's name. Each staff member becomes a child
 * row with name, department, avatar and an optional checkbox. Checkbox state lives in selectedMap,
 * keyed by SummaryStaff: rows read it through isSelected and write it from their checked-change
 * listener, and getSelectedStaff, getSelectedMap, setSelectedMap and addSelected let callers read,
 * replace or merge it. Avatars load through Volley's shared ImageLoader, and each row holder
 * cancels its previous request before binding a new staff member.
 */
package com.velvenor.managesystem.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.RequestManager;
import com.velvenor.managesystem.entity.SummaryStaff;
import com.velvenor.managesystem.utils.FirstLetterUtil;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class SearchPersonAdapter extends BaseExpandableListAdapter {
    /**
     * The outer index is the group position and the inner index is the child position.
     * getGroupView tolerates a null or empty inner list, but getChildrenCount and getChildView
     * index it directly.
     */
    protected final ArrayList<ArrayList<SummaryStaff>> groups;
    protected final boolean showCheckBox;
    protected final ImageLoader imageLoader;
    private final Context context;
    protected LayoutInflater inflater;
    /**
     * Maps each staff member to a checked state. Insertion order is kept, so getSelectedStaff
     * returns staff in the order they were first put.
     */
    protected LinkedHashMap<SummaryStaff, Boolean> selectedMap;

    public SearchPersonAdapter(Context context, ArrayList<ArrayList<SummaryStaff>> groups, boolean showCheckBox,
                               LinkedHashMap<SummaryStaff, Boolean> selectedMap) {
        this.context = context;
        this.groups = groups;
        this.showCheckBox = showCheckBox;
        inflater = LayoutInflater.from(context);
        imageLoader = RequestManager.getImageLoader();
        // A null selection becomes an empty map, so the two-argument constructor starts with
        // nothing selected.
        this.selectedMap = selectedMap != null ? selectedMap : new LinkedHashMap<SummaryStaff, Boolean>();
    }

    public SearchPersonAdapter(Context context, ArrayList<ArrayList<SummaryStaff>> groups) {
        this(context, groups, false, null);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groups.get(groupPosition).size();
    }

    public ArrayList<SummaryStaff> getStaffList(int groupPosition) {
        return groups.get(groupPosition);
    }

    public SummaryStaff getStaff(int groupPosition, int childPosition) {
        return groups.get(groupPosition).get(childPosition);
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getStaffList(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getStaff(groupPosition, childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Every group and child reports id 0, consistent with hasStableIds returning false.
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        TextView group;
        // A new header stores its title TextView as its tag, so a recycled header skips
        // findViewById.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.view_group, null);
            group = (TextView) convertView.findViewById(R.id.title);
            convertView.setTag(group);
        } else {
            group = (TextView) convertView.getTag();
        }

        if (groups != null && groups.size() != 0 && groups.get(groupPosition) != null &&
                groups.get(groupPosition).size() != 0) {

            // Example: if FirstLetterUtil maps the first member's name to "z", the header shows
            // "Z"; the other members of the group are not consulted.
            group.setText(FirstLetterUtil.getFirstLetter(groups.get(groupPosition).get
                    (0).getName()).toUpperCase());
        } else {
            group.setText("");
        }

        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            View convertViewT = inflater.inflate(R.layout.adapter_search_person_new, parent, false);
            vh = ViewHolder.create((LinearLayout) convertViewT);
            convertViewT.setTag(vh);
            convertView = convertViewT;
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        SummaryStaff summaryStaff = groups.get(groupPosition).get(childPosition);
        vh.nameView.setText(summaryStaff.getName());
        vh.departmentView.setText(summaryStaff.getDeptName());

        // A recycled row may still have an avatar request in flight for its previous staff member.
        // Cancelling it and clearing the reference stops that image from landing on the new row.
        if (vh.imageContainer != null) {
            vh.imageContainer.cancelRequest();
            vh.imageContainer = null;
        }
        if (MyStringUtil.isEmpty(summaryStaff.getPicture())) {
            vh.avatar.setImageResource(R.drawable.ic_people_160);
        } else {
            // The container is kept so the next rebinding of this row can cancel it; the holder's
            // listener shows the default avatar while loading and on error.
            vh.imageContainer = imageLoader.get(ApiConst.getUrl(summaryStaff.getPicture()),
                    vh.imageListener);
        }

        vh.checkBox.setVisibility(showCheckBox ? View.VISIBLE : View.GONE);
        // The checkbox carries the staff member it shows, so the listener reads the row's current
        // staff from the tag instead of capturing a variable.
        vh.checkBox.setTag(summaryStaff);
        // The tag is updated before setChecked, so if the listener from the row's previous binding
        // fires here, it writes the new staff member with the state that member already has.
        vh.checkBox.setChecked(isSelected(summaryStaff));
        vh.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener
                () {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SummaryStaff staff = (SummaryStaff) buttonView.getTag();
                // Unchecking stores false rather than removing the entry, so selectedMap can hold
                // unchecked staff; getSelectedStaff filters those out.
                selectedMap.put(staff, isChecked);
            }
        });

        return vh.root;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public boolean isSelected(SummaryStaff staff) {
        // Returns false when the map is null, when the staff member is absent, or when the stored
        // value is false.
        return selectedMap != null && selectedMap.containsKey(staff) && selectedMap
                .get(staff);
    }

    /**
     * Walks selectedMap in insertion order and keeps only keys whose value is true; for example,
     * {A=true, B=false, C=true} gives [A, C].
     */
    public ArrayList<SummaryStaff> getSelectedStaff() {
        ArrayList<SummaryStaff> result = new ArrayList<>();
        Iterator<Map.Entry<SummaryStaff, Boolean>> iterator = selectedMap.entrySet().iterator
                ();
        while (iterator.hasNext()) {
            Map.Entry<SummaryStaff, Boolean> entry = iterator.next();
            if (entry.getValue()) {
                result.add(entry.getKey());
            }
        }
        return result;
    }

    /**
     * Builds a fresh map that sets every non-null staff member of every non-null group to true,
     * usable as a select-all argument for addSelected or setSelectedMap. A staff member appearing
     * twice keeps one entry.
     */
    public LinkedHashMap<SummaryStaff, Boolean> getAllStaffMap() {
        LinkedHashMap<SummaryStaff, Boolean> result = new LinkedHashMap<>();
        if (groups != null) {
            for (ArrayList<SummaryStaff> group : groups) {
                if (group != null) {
                    for (SummaryStaff item : group) {
                        if (item != null) {
                            result.put(item, true);
                        }
                    }
                }
            }
        }
        return result;
    }

    public LinkedHashMap<SummaryStaff, Boolean> getSelectedMap() {
        // Returns the live map, so changes made by the caller are seen by rows on their next bind.
        return selectedMap;
    }

    public void setSelectedMap(LinkedHashMap<SummaryStaff, Boolean> selectedMap) {
        this.selectedMap = selectedMap;
    }

    /**
     * Merges map into the selection, creating the selection map first if it is null. Entries in
     * map overwrite existing values for the same staff member, and a null map adds nothing.
     */
    public void addSelected(LinkedHashMap<SummaryStaff, Boolean> map) {
        if (selectedMap == null) {
            selectedMap = new LinkedHashMap<>();
        }

        if (map == null) {
            map = new LinkedHashMap<>();
        }

        selectedMap.putAll(map);
    }

    @Override
    public boolean isEmpty() {
        // Always reports non-empty, even when there are no groups.
        return false;
    }

    /**
     * Holds a child row's views and its avatar request; create looks the views up once per
     * inflated row.
     */
    protected static class ViewHolder {
        public final LinearLayout root;
        public final TextView nameView;
        public final TextView departmentView;
        final ImageView avatar;
        final CheckBox checkBox;
        final ImageLoader.ImageListener imageListener;
        /**
         * The only mutable field: the avatar request currently tied to this row, or null.
         */
        ImageLoader.ImageContainer imageContainer;

        private ViewHolder(LinearLayout root, TextView nameView, TextView departmentView,
                           ImageView imageView, CheckBox checkBox, ImageLoader
                                   .ImageListener imageListener) {
            this.root = root;
            this.nameView = nameView;
            this.departmentView = departmentView;
            this.avatar = imageView;
            this.checkBox = checkBox;
            this.imageListener = imageListener;
        }

        public static ViewHolder create(LinearLayout root) {
            TextView nameView = (TextView) root.findViewById(R
                    .id.tv_name_searchPerson);
            TextView departmentView = (TextView) root.findViewById(R
                    .id.tv_department_searchPerson);
            ImageView imageView = (ImageView) root.findViewById(R
                    .id.iv_logo);
            CheckBox checkBox = (CheckBox) root.findViewById(R.id.cb_check);

            // ic_people_160 serves as both the loading image and the error image.
            ImageLoader.ImageListener imageListener = ImageLoader.getImageListener
                    (imageView, R.drawable.ic_people_160, R.drawable
                            .ic_people_160);
            return new ViewHolder(root, nameView, departmentView, imageView, checkBox,
                    imageListener);
        }
    }
}
