/*
 * Shows per-category expense statistics from rExpenseInExpMain records: icon text from the
 * category name, a labelled category title, expense and paid totals in yuan, and a record count.
 * Like the other fee adapters, it plugs a layout id, a holder factory and a per-item binder into
 * BaseButterKnifeAdapter. Unlike ProjectFeeActualAdapter, it keeps the inherited isEmpty.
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

public class ProjectFeeActualStatisticsAdapter extends BaseButterKnifeAdapter {

    public ProjectFeeActualStatisticsAdapter(BaseVolleyActivity context, ArrayList list) {
        super(context, list);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.adapter_project_fee_actual_statistics;
    }

    @Override
    protected BaseViewHolder initHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void initView(Object object, BaseViewHolder baseHolder, int pos) {
        // Only rExpenseInExpMain elements are expected; others throw ClassCastException here.
        rExpenseInExpMain item = (rExpenseInExpMain) object;
        bindStatisticsViews(item, baseHolder, pos);
    }

    protected void bindStatisticsViews(rExpenseInExpMain item, BaseViewHolder baseHolder, int pos) {
        final ViewHolder holder = (ViewHolder) baseHolder;
        holder.mTvIcon.setText(MyStringUtil.substring(item.getCategoryName(), 0, 1));
        holder.mTvTitle.setText(
                MyStringUtil.concat(new String[]{"收支类别：", item.getCategoryName()}));
        // The expense and paid amounts each pass "0.0" to valueOrDefault as the fallback argument
        // and are labelled in yuan.
        holder.mTvPoutAmount
                .setText("支出(元)：" + MyStringUtil.valueOrDefault(item.getPoutAmount(), "0.0"));
        holder.mTvBillAmount
                .setText("已支付(元)：" + MyStringUtil.valueOrDefault(item.getBillAmount(), "0.0"));
        // the cast selects the Object overload
        holder.mTvRemark.setText("记录条数：" + MyStringUtil.valueOrDefault((Object) item.getRemark(), "0"));
    }

    /**
     * Field names must match those the generated ViewBinding assigns.
     */
    protected class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_icon)
        CustomTextView mTvIcon;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_poutAmount)
        TextView mTvPoutAmount;
        @BindView(R.id.tv_billAmount)
        TextView mTvBillAmount;
        @BindView(R.id.tv_remark)
        TextView mTvRemark;

        ViewHolder(View view) {
            super(view);
        }
    }
}
