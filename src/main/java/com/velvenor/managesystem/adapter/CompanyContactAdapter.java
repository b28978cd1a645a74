/*
 * Backs an expandable staff directory in which each group is a list of SummaryStaff. A group
 * header shows one upper-cased letter taken from its first member's name. Each child row shows
 * that member's name, department, phone, email, emergency number and picture. Headers and rows are
 * recycled through view tags. Pictures load through the shared Volley ImageLoader, and each row
 * holder keeps its pending request so that a reused row can cancel it first. A row's more button
 * opens a popup menu that calls, texts or calls the emergency number through system intents.
 */
package com.velvenor.managesystem.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.RequestManager;
import com.velvenor.managesystem.entity.SummaryStaff;
import com.velvenor.managesystem.utils.FirstLetterUtil;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;

public class CompanyContactAdapter extends BaseExpandableListAdapter {
    /**
     * The outer list holds the groups and each inner list holds a group's members. The adapter
     * reads this list in place, so callers that change it must notify the list view.
     */
    private final ArrayList<ArrayList<SummaryStaff>> staffGroups;
    private final Context context;
    private final ImageLoader imageLoader;
    private LayoutInflater inflater;

    public CompanyContactAdapter(Context context, ArrayList<ArrayList<SummaryStaff>> staffGroups) {
        this.context = context;
        this.staffGroups = staffGroups;
        inflater = LayoutInflater.from(context);
        // One loader from RequestManager serves every row this adapter binds.
        imageLoader = RequestManager.getImageLoader();
    }

    @Override
    public int getGroupCount() {
        return staffGroups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return staffGroups.get(groupPosition).size();
    }

    /**
     * getStaffList and getStaff index without checks, so a position out of range throws
     * IndexOutOfBoundsException from ArrayList.get.
     */
    public ArrayList<SummaryStaff> getStaffList(int i) {
        return staffGroups.get(i);
    }

    public SummaryStaff getStaff(int groupPosition, int childPosition) {
        return staffGroups.get(groupPosition).get(childPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getStaff(groupPosition, childPosition);
    }

    @Override
    public Object getGroup(int i) {
        return getStaffList(i);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Every group and every child share id 0, which is why hasStableIds below has to stay
        // false.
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
        TextView textView;
        if (convertView == null) {
            // The header layout is inflated without a parent. Its text view is found by the
            // support design library's title id, so view_group must use that id.
            convertView = View.inflate(context, R.layout.view_group, null);
            textView = (TextView) convertView.findViewById(android.support.design.R.id.title);
            // Only the TextView goes on the tag, because it is the one view the header updates.
            convertView.setTag(textView);
        } else {
            textView = (TextView) convertView.getTag();
        }
        // A null or empty group gets a blank header instead of throwing on get(0).
        if (staffGroups != null && staffGroups.size() != 0)
            if (staffGroups.get(groupPosition) != null && staffGroups.get(groupPosition).size() != 0) {
                String name = staffGroups.get(groupPosition).get(0).getName();
                // Only the first member is read, so the header reflects that member alone. For
                // example, if FirstLetterUtil returns "w", the header reads "W".
                String letter = FirstLetterUtil.getFirstLetter(name).toUpperCase();
                textView.setText(letter);
                return convertView;
            }
        textView.setText("");
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_company_contact, parent, false);
            // create casts the root, so adapter_company_contact must have a LinearLayout as its
            // root. holder.root is this same view, and getChildView returns it.
            holder = ViewHolder.create((LinearLayout) convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SummaryStaff summaryStaff = staffGroups.get(groupPosition).get(childPosition);
        holder.name.setText(summaryStaff.getName());
        // Each missing field falls back to the same placeholder text, and the emergency line
        // always keeps its label prefix.
        holder.department.setText(MyStringUtil.isEmpty(summaryStaff.getDeptName()) ? "暂无信息" : summaryStaff
                .getDeptName());
        holder.phone.setText(MyStringUtil.isEmpty(summaryStaff.getMobile()) ? "暂无信息" : summaryStaff.getMobile());
        holder.email.setText(MyStringUtil.isEmpty(summaryStaff.getEmail()) ? "暂无信息" : summaryStaff.getEmail());
        holder.emergencyPhone.setText("紧急联系电话：" + (MyStringUtil.isEmpty(summaryStaff
                .getEmergencyCall()) ? "暂无信息" : summaryStaff
                .getEmergencyCall()));
        // A recycled row may still hold a request for the previous staff member's picture.
        // Cancelling it keeps a late response from drawing that picture over this row.
        if (holder.imageContainer != null) {
            holder.imageContainer.cancelRequest();
            holder.imageContainer = null;
        }
        if (MyStringUtil.isEmpty(summaryStaff.getPicture())) {
            // When there is no picture, the default avatar is set directly and no request is made,
            // so imageContainer stays null.
            holder.logo.setImageResource(R.drawable.ic_people_160);
        } else {
            // ApiConst.getFullUrl turns the stored picture value into a URL. The holder's listener
            // shows the default avatar until the bitmap arrives, and again on error.
            String picture = ApiConst.getFullUrl(summaryStaff.getPicture());
            holder.imageContainer = imageLoader.get(picture, holder.imageListener);
        }
        // The staff member goes on the button's tag and the click reads it back, so a recycled row
        // always acts on the staff member it was last bound to.
        holder.moreButton.setTag(summaryStaff);
        holder.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getTag() instanceof SummaryStaff) {
                    SummaryStaff staff = (SummaryStaff) view.getTag();
                    showCallMenu(view, staff);
                }
            }
        });

        // holder.root is the convertView inflated or recycled above.
        return holder.root;
    }


    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public boolean isEmpty() {
        // Always reports non-empty, even with zero groups, so an empty view set on the list is
        // never shown.
        return false;
    }

    /**
     * Needs a view to anchor the popup and a staff member with at least a mobile or an emergency
     * number. Otherwise it only shows the numberException toast and opens no menu.
     */
    public void showCallMenu(View view, final SummaryStaff staff) {
        if (view == null || staff == null || (MyStringUtil.isEmpty(staff.getMobile()) &&
                MyStringUtil.isEmpty(staff.getEmergencyCall()))) {
            ToastUtil.show(R.string.numberException);
            return;
        }
        final String mobile = staff.getMobile();
        final String emergencyMobile = staff.getEmergencyCall();
        // The numbers are read into finals before the menu opens, so the listener uses the values
        // from the moment the menu was built.
        PopupMenu popupMenu = new PopupMenu(context, view);
        popupMenu.inflate(R.menu.menu_call_message_emergency);

        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                boolean handled = false;
                // Each item checks its own number. With the mobile empty and the emergency number
                // set, the menu still opens: call and message show the toast, while emergency call
                // dials.
                switch (item.getItemId()) {
                    case R.id.menu_item_call:
                        if (!MyStringUtil.isEmpty(mobile)) {
                            try {
                                // ACTION_CALL dials directly and needs the CALL_PHONE permission.
                                // A refusal or a missing handler is caught and printed, and the
                                // item still counts as handled.
                                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" +
                                        mobile));
                                context.startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            handled = true;
                        } else {
                            ToastUtil.show(R.string.numberException);
                        }
                        break;

                    case R.id.menu_item_message:
                        if (!MyStringUtil.isEmpty(mobile)) {
                            try {
                                // ACTION_SENDTO with an smsto: URI opens a messaging app addressed
                                // to the mobile number.
                                Intent intent = new Intent(Intent.ACTION_SENDTO,
                                        Uri.parse("smsto:" + mobile));
                                context.startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            handled = true;
                        } else {
                            ToastUtil.show(R.string.numberException);
                        }
                        break;

                    case R.id.menu_item_call_emergency:
                        if (!MyStringUtil.isEmpty(emergencyMobile)) {
                            try {
                                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" +
                                        emergencyMobile));
                                context.startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            handled = true;
                        } else {
                            ToastUtil.show(R.string.numberException);
                        }
                        break;


                    // Unknown item ids return false, meaning not handled.
                    default:
                        break;
                }
                return handled;
            }

        });

        popupMenu.show();
    }

    /**
     * Holds one child row's views, an image listener built once per row, and the row's current
     * image request, which getChildView replaces on each bind.
     */
    private static class ViewHolder {
        public final LinearLayout root;
        public final TextView name;
        public final TextView department;
        public final TextView phone;
        public final TextView emergencyPhone;
        public final TextView email;
        public final ImageView logo;
        public final ImageView moreButton;
        public final ImageLoader.ImageListener imageListener;
        public ImageLoader.ImageContainer imageContainer;

        private ViewHolder(LinearLayout root, TextView name, TextView department, ImageView logo, TextView
                phone, TextView emergencyPhone, TextView email, ImageView moreButton, ImageLoader
                                   .ImageListener imageListener) {
            this.root = root;
            this.name = name;
            this.department = department;
            this.phone = phone;
            this.emergencyPhone = emergencyPhone;
            this.email = email;
            this.logo = logo;
            this.moreButton = moreButton;
            this.imageListener = imageListener;
        }

        public static ViewHolder create(LinearLayout root) {
            TextView name = (TextView) root.findViewById(R.id.tv_name_searchPerson);
            TextView department = (TextView) root.findViewById(R.id.tv_department_searchPerson);
            TextView phone = (TextView) root.findViewById(R.id.tv_phone);
            TextView email = (TextView) root.findViewById(R.id.tv_email);
            TextView emergencyPhone = (TextView) root.findViewById(R.id.tv_emergency_phone);
            ImageView logo = (ImageView) root.findViewById(R.id.iv_logo);
            ImageView moreButton = (ImageView) root.findViewById(R.id.iv_more);
            // The loading and error images are both the default avatar, so a failed load looks the
            // same as a staff member with no picture.
            ImageLoader.ImageListener imageListener = ImageLoader.getImageListener(logo, R.drawable
                    .ic_people_160, R.drawable.ic_people_160);
            return new ViewHolder(root, name, department, logo, phone, emergencyPhone, email,
                    moreButton, imageListener);
        }
    }

}
