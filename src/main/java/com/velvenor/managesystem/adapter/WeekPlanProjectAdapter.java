/*
 * Lists WeekPlanProject.Project entries in an ArrayAdapter that uses the view-holder pattern.
 * getView inflates the row layout only when no recycled view is given. It then builds a ViewHolder
 * from the row's child views and stores it as the view's tag, and recycled views hand back their
 * holder from that tag. Each call then sets the three label texts and fills the project name,
 * customer, registration date and status.
 */
package com.velvenor.managesystem.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvenor.managesystem.entity.WeekPlanProject.Project;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.List;

public class WeekPlanProjectAdapter extends ArrayAdapter<Project>{

    private LayoutInflater inflater;

    public WeekPlanProjectAdapter(Context context, List<Project> dataList) {
        // Resource id 0 is passed because getView inflates its own layout and never uses the
        // ArrayAdapter default.
        super(context, 0, dataList);
        inflater = LayoutInflater.from(context);
    }


    /**
     * Caches the row's child views so findViewById runs once per inflated row rather than on every
     * bind.
     */
    private static class ViewHolder {
        public final LinearLayout root;
        public final TextView projectName;
        public final TextView partaName;
        public final TextView regDate;
        public final TextView dataStatus;
        public final TextView nameLabel;
        public final TextView customerLabel;
        public final TextView timeLabel;


        private ViewHolder(LinearLayout root, TextView projectName, TextView partaName,
                           TextView regDate,TextView dataStatus,TextView nameLabel,TextView customerLabel,
                           TextView timeLabel) {
            this.root = root;
            this.projectName = projectName;
            this.partaName = partaName;
            this.regDate=regDate;
            this.dataStatus=dataStatus;
            this.nameLabel=nameLabel;
            this.customerLabel=customerLabel;
            this.timeLabel=timeLabel;
        }

        /**
         * Looks up the seven TextViews under root; the three label views get their texts in
         * getView, not here.
         */
        public static ViewHolder create(LinearLayout root) {

            TextView projectName = (TextView) root.findViewById(R.id.tv_data_publicAnnounce);
            TextView partaName = (TextView) root.findViewById(R.id.tv_person_publicAnnounce);
            TextView regDate = (TextView) root.findViewById(R.id.tv_date_publicAnnounce);
            TextView dataStatus = (TextView) root.findViewById(R.id.tv_dataStatus_publicAnnounce);
            TextView nameLabel = (TextView) root.findViewById(R.id.tv_data_Announce);
            TextView customerLabel = (TextView) root.findViewById(R.id.tv_person_Announce);
            TextView timeLabel = (TextView) root.findViewById(R.id.tv_time_Announce);

            return new ViewHolder(root, projectName, partaName, regDate, dataStatus,nameLabel,customerLabel,timeLabel);
        }

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final View result;
        final ViewHolder holder;
        if (convertView == null) {
            result = inflater.inflate(R.layout.adapter_workrequest_announce_list, parent, false);
            // The cast requires the layout's root to be a LinearLayout.
            holder = ViewHolder.create((LinearLayout) result);
            result.setTag(holder);
        } else {
            // A recycled view must have been made by this method, or its tag is not a ViewHolder.
            holder = (ViewHolder) convertView.getTag();
        }

        final Project item = getItem(position);

        // Labels are set on each call, recycled rows included, so every row shows the project
        // wording.
        holder.nameLabel.setText(R.string.weekProjectName);
        holder.customerLabel.setText(R.string.customerNameDelivery);
        holder.timeLabel.setText(R.string.registerTimeAnnounce);

        holder.projectName.setText(item.getProjectName());
        holder.projectName.setTextColor(getContext().getResources().getColor(R.color.blue_click));
        holder.partaName.setText(item.getPartaName());
        holder.regDate.setText(item.getRegDate());
        // The status text and its look are left to MyUtils.showDataStatus.
        MyUtils.showDataStatus(getContext(),holder.dataStatus,item.getDataStatus());

        // holder.root is either the newly inflated view or the recycled convertView, since the
        // holder was built from that same view.
        return holder.root;
    }
}
