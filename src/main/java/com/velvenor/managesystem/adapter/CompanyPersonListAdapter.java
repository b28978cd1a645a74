/*
 * Shows grouped staff lists as expandable-list children with name, department, avatar and an
 * online or offline label. The groups, inflater and imageLoader come from SearchPersonAdapter;
 * this class only replaces child row rendering. Each row's ViewHolder keeps the current avatar
 * request, so the request can be cancelled when the row is rebound. Online status is decided by
 * whether the staff account is a key in the map given to the constructor.
 */
package com.velvenor.managesystem.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.entity.SummaryStaff;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.HashMap;

public class CompanyPersonListAdapter extends SearchPersonAdapter {
    /**
     * Context kept here for resolving status colours.
     */
    private Context  context2;
    /**
     * Only the keys are read: any account present counts as online, whatever its value.
     */
    private HashMap<String,String> onlineAccounts;

    public CompanyPersonListAdapter(Context context, ArrayList<ArrayList<SummaryStaff>> groups, HashMap<String,String> onlineAccounts) {
        super(context, groups, false, null);
        context2 = context;
        this.onlineAccounts = onlineAccounts;
    }

    /**
     * Uses its own row layout and its own ViewHolder in place of the base class's child rows.
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_person_online, parent, false);
            holder = ViewHolder.create((LinearLayout) convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }

        // Groups are indexed first by group position and then by child position.
        SummaryStaff item = groups.get(groupPosition).get(childPosition);
        holder.tvName.setText(item.getName());
        holder.tvDepartment.setText(item.getDeptName());
        // Cancels the request started for the item this row showed before, so a late response
        // cannot paint that old avatar over the new item.
        if (holder.logoRequest != null) {
            holder.logoRequest.cancelRequest();
            holder.logoRequest = null;
        }
        if (MyStringUtil.isEmpty(item.getPicture())) {
            holder.ivLogo.setImageResource(R.drawable.ic_people_160);
        }else{
            // Keeps the ImageContainer so the next rebind can cancel this request.
            holder.logoRequest = imageLoader.get(ApiConst.getFullUrl(item.getPicture()), holder.logoListener);
        }
        // The label and its colour both come from the same membership test: primary colour when
        // online, grey when offline.
        holder.tvOnlineStatus.setText(onlineAccounts.containsKey(item.getAccount()) ? "在线" : "离线");
        holder.tvOnlineStatus.setTextColor(onlineAccounts.containsKey(item.getAccount()) ? context2.getResources().getColor(R.color.primary) : context2.getResources().getColor(R.color.grey));
        return holder.root;

    }

    /**
     * The listener is built once per row and targets ivLogo, so every request on this row writes
     * to the same image view.
     */
    protected static class ViewHolder{
        public final LinearLayout root;
        public final TextView tvName, tvDepartment;
        final ImageView ivLogo;
        final TextView tvOnlineStatus;
        final ImageLoader.ImageListener logoListener;
        ImageLoader.ImageContainer logoRequest;

        private ViewHolder(LinearLayout root, TextView tvName, TextView tvDepartment, ImageView ivLogo, TextView tvOnlineStatus, ImageLoader.ImageListener logoListener) {
            this.root = root;
            this.tvName = tvName;
            this.tvDepartment = tvDepartment;
            this.ivLogo = ivLogo;
            this.tvOnlineStatus = tvOnlineStatus;
            this.logoListener = logoListener;
        }

        public static ViewHolder create(LinearLayout root){
            TextView tvName = (TextView) root.findViewById(R.id.tv_name_searchPerson);
            TextView tvDepartment = (TextView) root.findViewById(R.id.tv_department_searchPerson);
            ImageView ivLogo = (ImageView) root.findViewById(R.id.iv_logo);
            TextView tvOnlineStatus = (TextView) root.findViewById(R.id.tv_online_status);
            // The same default person drawable is used while loading and on error.
            ImageLoader.ImageListener logoListener = ImageLoader.getImageListener(ivLogo, R.drawable.ic_people_160, R.drawable.ic_people_160);
            return new ViewHolder(root, tvName, tvDepartment, ivLogo, tvOnlineStatus, logoListener);
        }

    }
}
