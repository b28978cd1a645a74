/*
 * Shows plan progress entries through the shared ButterKnife adapter base: the base takes the row
 * layout and a holder from this class, and initView forwards each item to fillHolder, which writes
 * the description, completion rate and worker name. The constructor keeps the activity as a
 * context for reading colors and strings. The holder binds a registration-date view but hides it,
 * and nothing shown here ever sets it.
 */
package com.velvenor.managesystem.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvenor.managesystem.base.BaseButterKnifeAdapter;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.PlanManageProgress;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;

public class PlanManageProgressListAdapter extends BaseButterKnifeAdapter<PlanManageProgress> {
    private Context activityContext;

    public PlanManageProgressListAdapter(BaseVolleyActivity activityContext, ArrayList<PlanManageProgress> dataList) {
        super(activityContext, dataList);
        this.activityContext = activityContext;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.adapter_my_plan_manage;
    }

    @Override
    protected BaseViewHolder initHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    protected void fillHolder(PlanManageProgress item, BaseViewHolder holder, int position) {
        ViewHolder holder1 = (ViewHolder) holder;
        holder1.tvExcDesc.setText(item.getExcDesc());
        // A null rate prints as 0, so rate 75 reads 75% and no rate reads 0%; the doubled percent
        // sign is the format's literal percent.
        holder1.tvComprate.setText(String.format("%s%%", item.getComprate() != null ? item.getComprate() : Integer.valueOf(0)));
        holder1.tvComprate.setTextColor(activityContext.getResources().getColor(R.color.standard_accent));
        // Visibility is set in both branches, so a row with no staff name hides the line whatever
        // state the view was in before.
        if (!TextUtils.isEmpty(item.getStaffname())) {
            holder1.tvIfend.setVisibility(View.VISIBLE);
            holder1.tvIfend.setText(MyStringUtil.concat(new String[]{activityContext.getString(R.string.workernames), "＠", item.getStaffname()}));
        } else {
            holder1.tvIfend.setVisibility(View.GONE);
        }
    }

    protected class ViewHolder extends BaseButterKnifeAdapter<PlanManageProgress>.BaseViewHolder {
        @BindView(R.id.tv_excDesc) TextView tvExcDesc;
        @BindView(R.id.tv_comprate) TextView tvComprate;
        @BindView(R.id.tv_ifend) TextView tvIfend;
        @BindView(R.id.tv_regDate) TextView tvRegDate;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Hidden once here; fillHolder never touches this view.
            tvRegDate.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initView(PlanManageProgress item, BaseViewHolder holder, int position) {
        fillHolder(item, holder, position);
    }
}
