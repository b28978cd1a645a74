/*
 * An ArrayAdapter of PlanManage entries. Each row shows the title, an optional description, the
 * completion rate, the start and end time, and optional collaborators. getView inflates
 * adapter_plan_manage only when no recycled view is given and keeps a ViewHolder of its TextViews
 * in the view's tag. It then sets every view on each call, so recycled rows carry nothing over.
 * isEmpty always returns false.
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

import com.velvenor.managesystem.entity.PlanManage;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.List;

public class PlanManageListAdapter extends ArrayAdapter<PlanManage> {

    private LayoutInflater inflater;

    public PlanManageListAdapter(Context context, List<PlanManage> list) {
        // getView inflates its own layout, so the resource id 0 given to ArrayAdapter is never
        // used.
        super(context, 0, list);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public View getView(int position, final View convertView, final ViewGroup parent) {
        ViewHolder holder;
        View view = convertView;
        // attachToRoot false lets the ListView attach the row itself. The cast in create requires
        // a LinearLayout root.
        if (view == null) {
            view = inflater.inflate(R.layout.adapter_plan_manage, parent, false);
            holder = ViewHolder.create((LinearLayout) view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        PlanManage item = getItem(position);
        // The title is the plantitle string resource followed directly by the plan's title.
        holder.planTitle.setText(MyStringUtil.concat(getContext().getString(R.string.plantitle), item.getPlantitle()));
        //填充计划介绍
        boolean noPlanDesc = TextUtils.isEmpty(item == null ? null : item.getPlanContentDesc());
        // An empty or null description hides the view. Otherwise the view is made visible again,
        // which matters when a recycled row had it hidden.
        if (noPlanDesc) {
            holder.planDesc.setVisibility(View.GONE);
        } else {
            holder.planDesc.setVisibility(View.VISIBLE);
            holder.planDesc.setText(MyStringUtil.concat(getContext().getString(R.string.planDesc),
                    item.getPlanContentDesc()));
        }
        //填充完成率
        boolean noCompletionRate = TextUtils.isEmpty(item == null ? null : item.getComprate());
        // Without a rate the row shows 0%. Otherwise %s%% appends a literal percent sign, so a
        // rate of 75 becomes 75%.
        if (noCompletionRate) {
            holder.completionRate.setText("0%");
        } else {
            holder.completionRate.setText(String.format("%s%%", item.getComprate()));
        }
        //填充计划时间
        holder.planTime.setText(MyStringUtil.concat(item.getPlanStartTime(), "　--　", item.getPlanEndTime()));
        //计划协作人
        boolean noWorkName = TextUtils.isEmpty(item == null ? "" : item.getCorname());
        // Collaborators are hidden when the name is empty, and otherwise shown after the
        // corporatPer string.
        if (noWorkName) {
            holder.workerNames.setVisibility(View.GONE);
        } else {
            holder.workerNames.setVisibility(View.VISIBLE);
            holder.workerNames.setText(MyStringUtil.concat(getContext().getString(R.string.corporatPer), item.getCorname()));
        }
        return holder.rootLayout;
    }

    private static class ViewHolder {
        public final LinearLayout rootLayout;
        final TextView planTime;
        final TextView workerNames;
        final TextView planDesc;
        final TextView completionRate;
        final TextView planTitle;

        private ViewHolder(LinearLayout rootLayout, TextView planTime, TextView workerNames,
                           TextView planDesc, TextView completionRate, TextView planTitle) {
            this.rootLayout = rootLayout;
            this.planTime = planTime;
            this.workerNames = workerNames;
            this.planDesc = planDesc;
            this.completionRate = completionRate;
            this.planTitle = planTitle;
        }

        /**
         * Maps the fields to these ids: planTime to tv_workTime_taskCollect, workerNames to
         * tv_time_attendanceSummary, planDesc to tv_sinIn_attendanceSummary, completionRate to
         * tv_sinOut_attendanceSummary and planTitle to tv_name_taskCollect.
         */
        public static ViewHolder create(LinearLayout rootLayout) {
            TextView planTime = rootLayout.findViewById(R.id.tv_workTime_taskCollect);
            TextView workerNames = rootLayout.findViewById(R.id.tv_time_attendanceSummary);
            TextView planDesc = rootLayout.findViewById(R.id.tv_sinIn_attendanceSummary);
            TextView completionRate = rootLayout.findViewById(R.id.tv_sinOut_attendanceSummary);
            TextView planTitle = rootLayout.findViewById(R.id.tv_name_taskCollect);
            return new ViewHolder(rootLayout, planTime, workerNames, planDesc,
                    completionRate, planTitle);
        }
    }
}
