/*
 * Lists project budget entries (ProjectBudgetList). Each row shows icon text from the project
 * characteristic, the characteristic itself, and its total price formatted as an amount in yuan.
 * BaseButterKnifeAdapter gets the layout id, holder factory and binder from the overrides here.
 */
package com.velvenor.managesystem.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.velvenor.managesystem.base.BaseButterKnifeAdapter;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.ProjectBudgetList;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.widget.CustomTextView;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;

public class ProjectFeeBudgetAdapter extends BaseButterKnifeAdapter {

    public ProjectFeeBudgetAdapter(BaseVolleyActivity context, ArrayList list) {
        super(context, list);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.adapter_project_fee_budget;
    }

    @Override
    protected BaseViewHolder initHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void initView(Object object, BaseViewHolder baseHolder, int pos) {
        // Elements must be ProjectBudgetList; anything else throws ClassCastException.
        ProjectBudgetList item = (ProjectBudgetList) object;
        bindBudgetViews(item, baseHolder, pos);
    }

    protected void bindBudgetViews(ProjectBudgetList item, BaseViewHolder baseHolder, int pos) {
        // The holder comes from initHolder, which always builds this ViewHolder.
        final ViewHolder holder = (ViewHolder) baseHolder;
        holder.mTvIcon.setText(MyStringUtil.substring(item.getProjectCharacteristic(), 0, 1));
        holder.mTvTitle.setText(item.getProjectCharacteristic());
        // Unlike the expense adapters, the amount goes through formatAmount instead of
        // valueOrDefault with a fallback.
        holder.mTvContent.setText("金额(元)：" + MyStringUtil.formatAmount(item.getTotalPrice()));
    }

    /**
     * The generated ViewBinding assigns the annotated fields, so renaming one needs a matching
     * change there.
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
