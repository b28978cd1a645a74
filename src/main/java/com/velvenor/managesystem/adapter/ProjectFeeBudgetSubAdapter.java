/*
 * Lists budget sub-items (ProjectBudgetListSub). Each row shows icon text from the material name,
 * the name itself, and its sub-total formatted as an amount in yuan. It follows
 * ProjectFeeBudgetAdapter with a different layout, item type and getters.
 */
package com.velvenor.managesystem.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.velvenor.managesystem.base.BaseButterKnifeAdapter;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.ProjectBudgetListSub;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.widget.CustomTextView;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;

public class ProjectFeeBudgetSubAdapter extends BaseButterKnifeAdapter {

    public ProjectFeeBudgetSubAdapter(BaseVolleyActivity context, ArrayList list) {
        super(context, list);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.adapter_project_fee_budget_sub;
    }

    @Override
    protected BaseViewHolder initHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void initView(Object object, BaseViewHolder baseHolder, int pos) {
        // A non-ProjectBudgetListSub element throws ClassCastException here.
        ProjectBudgetListSub item = (ProjectBudgetListSub) object;
        bindBudgetSubViews(item, baseHolder, pos);
    }

    protected void bindBudgetSubViews(ProjectBudgetListSub item, BaseViewHolder baseHolder,
            int pos) {
        // initHolder always creates this ViewHolder type, so the downcast matches.
        final ViewHolder holder = (ViewHolder) baseHolder;
        holder.mTvIcon.setText(MyStringUtil.substring(item.getMaterialName(), 0, 1));
        holder.mTvTitle.setText(item.getMaterialName());
        // The sub-total from getTotalPriceSub goes through formatAmount under the label 金额(元)
        // (amount in yuan).
        holder.mTvContent.setText("金额(元)：" + MyStringUtil.formatAmount(item.getTotalPriceSub()));
    }

    /**
     * Field names must match those the generated ViewBinding assigns.
     */
    protected class ViewHolder extends BaseButterKnifeAdapter.BaseViewHolder {
        @BindView(R.id.tv_icon)
        CustomTextView mTvIcon;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_content)
        TextView mTvContent;

        ViewHolder(View view) {
            super(view);
        }
    }
}
