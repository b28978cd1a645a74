/*
 * Adapts ProjectProgressOriginal.ProjectProgressSuper items to adapter_project_regedit rows, one
 * stage per row. Each row shows the person in charge, two bracketed ext values, the stage name,
 * the planned and actual time ranges, and a started or not-started marker. initView casts each
 * item and hands it to bindContent, which sets every field on every call.
 */
package com.velvenor.managesystem.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvenor.managesystem.base.BaseButterKnifeAdapter;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.ProjectProgressOriginal;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;

public class ProjectProgressListAdapter extends BaseButterKnifeAdapter {

    @Override
    protected void initView(Object object, BaseViewHolder baseViewHolder, int position) {
        bindContent((ProjectProgressOriginal.ProjectProgressSuper) object, baseViewHolder, position);
    }

    public ProjectProgressListAdapter(BaseVolleyActivity context,
                                      ArrayList datas) {

        super(context, datas);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.adapter_project_regedit;
    }

    @Override
    protected BaseViewHolder initHolder(View v) {
        return new ViewHolder(v);
    }

    protected void bindContent(ProjectProgressOriginal.ProjectProgressSuper item,
                               BaseViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        holder.mTvChargeManName.setText("负责人：" + MyStringUtil.toDisplayText(item.getChargeManName()));
        // Each ext value is wrapped as label(value), with "0" passed to defaultIfEmpty as the
        // fallback when the value is empty.
        holder.mTvExt1.setText("进度(" + MyStringUtil.defaultIfEmpty(item.getExt1(), "0") + ")");
        holder.mTvExt2.setText("属性(" + MyStringUtil.defaultIfEmpty(item.getExt2(), "0") + ")");
        // With no remark the stage name stands alone; otherwise the remark comes first, followed
        // by two spaces and the stage name.
        if (MyStringUtil.isEmpty(item.getRemark())) {
            holder.mTvStageName.setText(item.getStageName());
        } else {
            holder.mTvStageName.setText(MyStringUtil.concat(new String[]{item.getRemark(), "  ", item.getStageName()}));
        }

        // Either end of the planned range is enough to show it. With only getPlanETime set the
        // condition is still true, and the range is built with whatever getPlanSTime holds to the
        // left of " ～ ".
        if (!MyStringUtil.isEmpty(item.getPlanSTime()) || !MyStringUtil.isEmpty(item.getPlanETime())) {
            holder.mTvPlanTime.setText("预计：" + MyStringUtil.concat(new String[]{item.getPlanSTime(), " ～ ", item.getPlanETime()}));
        } else {
            holder.mTvPlanTime.setText("预计：" + MyStringUtil.toDisplayText(""));
        }
        // The actual range also sets the status. Any actual start or end time marks the stage
        // "已开展" in the accent colour; none marks it "未开展" in red. Both branches set text and
        // colour, so the label never keeps a colour from an earlier bind.
        if (!MyStringUtil.isEmpty(item.getActSTime()) || !MyStringUtil.isEmpty(item.getActETime())) {
            holder.mTvActTime.setText("实际：" + MyStringUtil.concat(new String[]{item.getActSTime(), " ～ ", item.getActETime()}));
            holder.mTvStageStatus.setText("已开展");
            holder.mTvStageStatus.setTextColor(getContext().getResources().getColor(R.color.accent));
        } else {
            holder.mTvActTime.setText("实际：" + MyStringUtil.toDisplayText(""));
            holder.mTvStageStatus.setText("未开展");
            holder.mTvStageStatus.setTextColor(getContext().getResources().getColor(R.color.red));
        }
    }

    protected class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_stageName)
        TextView mTvStageName;
        @BindView(R.id.tv_ext2)
        TextView mTvExt2;
        @BindView(R.id.tv_ext1)
        TextView mTvExt1;
        @BindView(R.id.tv_stageStatus)
        TextView mTvStageStatus;
        @BindView(R.id.tv_chargeManName)
        TextView mTvChargeManName;
        @BindView(R.id.tv_planTime)
        TextView mTvPlanTime;
        @BindView(R.id.tv_actTime)
        TextView mTvActTime;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

}
