/*
 * Adapts ProjectLedger items to rows of the adapter_project_info layout, the same one the
 * project-info list uses, but here it shows a data-status label, the project kind name and the
 * registering staff. initView casts each item and forwards it to bindContent, so datas must hold
 * only ProjectLedger objects.
 */
package com.velvenor.managesystem.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvenor.managesystem.base.BaseButterKnifeAdapter;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.ProjectLedger;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;

public class ProjectLedgerListAdapter extends BaseButterKnifeAdapter {
    @Override
    protected void initView(Object object, BaseViewHolder baseViewHolder, int position) {
        bindContent((ProjectLedger) object, baseViewHolder, position);
    }

    public ProjectLedgerListAdapter(BaseVolleyActivity context,
                                    ArrayList datas) {

        super(context, datas);
        // hostContext keeps the activity for MyUtils.showDataStatus; it stays null until super
        // returns.
        this.hostContext = context;
    }

    private Context hostContext;

    @Override
    protected int setLayoutId() {
        return R.layout.adapter_project_info;
    }

    @Override
    protected BaseViewHolder initHolder(View v) {
        return new ViewHolder(v);
    }

    protected void bindContent(ProjectLedger item,
                               BaseViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        // showDataStatus styles the label from the item's data status first; the "submit" case
        // then replaces only its text with "审核中", so these two steps must stay in this order.
        MyUtils.showDataStatus(hostContext, holder.tvPlanStatus, item.getDataStatus());
        if (MyStringUtil.isEqual("submit", item.getDataStatus())) {
            holder.tvPlanStatus.setText("审核中");
        }
        holder.ivIcon.setImageResource(R.drawable.dengjiliebiao_icon);

        holder.tvProject.setText(item.getProjectName());
        holder.tvProjectKind.setText(item.getProjectKindName());
        // The "  |  " separator sits between getRegStaffName and getRegDate, matching the person
        // line of the project-info list.
        holder.tvPerson.setText(MyStringUtil.concat(new String[]{item.getRegStaffName(), "  |  ", item.getRegDate()}));
    }

    protected class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_project)
        TextView tvProject;
        @BindView(R.id.tv_planStatus)
        TextView tvPlanStatus;
        @BindView(R.id.tv_project_kind)
        TextView tvProjectKind;
        @BindView(R.id.tv_person)
        TextView tvPerson;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

}
