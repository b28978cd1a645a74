/*
 * Lists project-store records through the shared ButterKnife adapter base, which takes the row
 * layout and holder from this class and calls initView, which forwards to fillHolder. fillHolder
 * writes a status label, a fixed icon, the project name, the getPartaName line and a
 * registrar-and-date line, using the context field inherited from the base.
 */
package com.velvenor.managesystem.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvenor.managesystem.base.BaseButterKnifeAdapter;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.RProjectStore;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;

public class PotentialProjectListAdapter extends BaseButterKnifeAdapter<RProjectStore> {
    public PotentialProjectListAdapter(BaseVolleyActivity activityContext, ArrayList<RProjectStore> dataList) {
        super(activityContext, dataList);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.adapter_project_info;
    }

    @Override
    protected BaseViewHolder initHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    protected void fillHolder(RProjectStore item, BaseViewHolder holder, int position) {
        ViewHolder holder1 = (ViewHolder) holder;
        // The submit override below must run after showStatus, which handles the same view and
        // status first; other statuses keep what showStatus set.
        MyUtils.showStatus(context, holder1.tvPlanStatus, item.getProjectStatus());
        if (MyStringUtil.isEqual("submit", item.getProjectStatus())) {
            holder1.tvPlanStatus.setText("审核中");
        }

        holder1.ivIcon.setImageResource(R.drawable.dengjiliebiao_icon);
        holder1.tvProject.setText(item.getProjectName());
        holder1.tvProjectKind.setText(item.getPartaName());
        // Null or empty names hide the line and others show it, so visibility is set whichever
        // case applies.
        holder1.tvProjectKind.setVisibility(TextUtils.isEmpty(item.getPartaName()) ? View.GONE : View.VISIBLE);
        // The stored date is parsed and re-formatted with the yyyy-MM-dd pattern, so only the day
        // part follows the staff name and separator.
        holder1.tvPerson.setText(MyStringUtil.concat(new String[]{item.getRegStaffName(), "  |  ", (MyDateUtil.formatDate(MyDateUtil.parseDate(item.getRegDate()), "yyyy-MM-dd"))}));
    }

    class ViewHolder extends BaseButterKnifeAdapter<RProjectStore>.BaseViewHolder {
        @BindView(R.id.iv_icon) ImageView ivIcon;
        @BindView(R.id.tv_project) TextView tvProject;
        @BindView(R.id.tv_planStatus) TextView tvPlanStatus;
        @BindView(R.id.tv_project_kind) TextView tvProjectKind;
        @BindView(R.id.tv_person) TextView tvPerson;

        protected ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    protected void initView(RProjectStore item, BaseViewHolder holder, int position) {
        fillHolder(item, holder, position);
    }
}
