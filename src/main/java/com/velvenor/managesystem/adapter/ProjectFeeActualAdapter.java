/*
 * Shows actual project expense records (rExpenseInExpMain) as list rows: icon text, category
 * title, description, amount in yuan, and an applicant/time line. The overrides supply
 * BaseButterKnifeAdapter with the layout id, a ViewHolder factory and the per-item binding. The
 * generated ViewBinding fills the holder's annotated fields.
 */
package com.velvenor.managesystem.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.velvenor.managesystem.base.BaseButterKnifeAdapter;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.rExpenseInExpMain;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.widget.CustomTextView;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;

public class ProjectFeeActualAdapter extends BaseButterKnifeAdapter {

    public ProjectFeeActualAdapter(BaseVolleyActivity context, ArrayList list) {
        super(context, list);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.adapter_project_fee_actual;
    }

    @Override
    protected BaseViewHolder initHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void initView(Object object, BaseViewHolder baseHolder, int pos) {
        // The list must hold only rExpenseInExpMain items; any other type throws
        // ClassCastException.
        rExpenseInExpMain item = (rExpenseInExpMain) object;
        bindExpenseViews(item, baseHolder, pos);
    }

    protected void bindExpenseViews(rExpenseInExpMain item, BaseViewHolder baseHolder, int pos) {
        // initHolder always creates this ViewHolder, so the downcast matches holders made by this
        // adapter.
        final ViewHolder holder = (ViewHolder) baseHolder;
        // The icon shows what MyStringUtil.substring returns for range 0 to 1 of the category
        // name.
        holder.mTvIcon.setText(MyStringUtil.substring(item.getCategoryName(), 0, 1));
        holder.mTvTitle.setText(
                MyStringUtil.concat(new String[]{item.getCategoryName()}));
        holder.mTvContent.setText(item.getExpenseDesc());
        // The yuan sign 元 is appended to the result of valueOrDefault, which is given "0.0" as its
        // fallback argument.
        holder.mTvAmount.setText(MyStringUtil.valueOrDefault(item.getToutAmount(), "0.0") + "元");
        // Joins applicant name and apply time with " | " between them.
        holder.mTvDateName.setText(MyStringUtil.concat(
                new String[]{item.getApplicantName(), " | ", item.getApplyTime()}));
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    /**
     * Field names must match the ones the generated ViewBinding assigns. They stay package-visible
     * so it can write them.
     */
    protected class ViewHolder extends BaseButterKnifeAdapter.BaseViewHolder {
        @BindView(R.id.tv_icon)
        CustomTextView mTvIcon;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_content)
        TextView mTvContent;
        @BindView(R.id.tv_amount)
        TextView mTvAmount;
        @BindView(R.id.tv_date_name)
        TextView mTvDateName;

        ViewHolder(View view) {
            super(view);
        }

    }
}
