/*
 * Turns employee loan records into list rows through the hooks of a ButterKnife-based base
 * adapter. The overrides supply the row layout, wrap a row view in a ViewHolder, and send each
 * record to bindLoanItem. A row shows the certificate number as its title, a status set by a
 * helper, an optional description, an amount with a currency suffix, and the registering staff
 * name with the date.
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
import com.velvenor.managesystem.entity.EmployeeLoanContent;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;

public class EmployeeLoanListAdapter extends BaseButterKnifeAdapter<EmployeeLoanContent> {
    /**
     * Holds the activity passed to the constructor, for string lookups and for the status helper.
     */
    private Context viewContext;

    public EmployeeLoanListAdapter(BaseVolleyActivity activity, ArrayList list) {
        super(activity, list);
        viewContext = activity;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.adapter_loan_item;
    }

    @Override
    protected BaseViewHolder initHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void initView(EmployeeLoanContent entity, BaseViewHolder viewHolder, int position) {
        bindLoanItem(entity, viewHolder, position);
    }

    /**
     * Expects the holder made by initHolder, because any other BaseViewHolder fails the cast. A
     * null certificate code throws when it is checked below.
     */
    protected void bindLoanItem(EmployeeLoanContent entity, BaseViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        MyUtils.showStatus(viewContext, holder.tvStatus, entity.getDataStatus());
        holder.tvTitle.setText(entity.getCertificateNo());
        // An empty or null description removes the line from the layout with GONE. The other
        // branch sets VISIBLE again, so the result never depends on what the holder showed before.
        if (!TextUtils.isEmpty(entity.getExpenseDesc())) {
            holder.tvContent1.setVisibility(View.VISIBLE);
            holder.tvContent1.setText(entity.getExpenseDesc());
        } else {
            holder.tvContent1.setVisibility(View.GONE);
        }
        // repayment income records show the incoming amount, all others the outgoing one
        if (entity.getCertificateCode().contains("DJLB-CWSR-HKSR")) {
            holder.tvMoney.setText(MyStringUtil.concat(new String[]{entity.getInAmount(), viewContext.getString(R.string.yuan)}));
        } else {
            holder.tvMoney.setText(MyStringUtil.concat(new String[]{entity.getPoutAmount(), viewContext.getString(R.string.yuan)}));
        }

        // Joins staff name and date with a padded bar, so name A and date D give "A  |  D".
        holder.tvBottomLeft.setText(MyStringUtil.concat(new String[]{entity.getRegStaffName(), "  |  ", entity.getRegDate()}));
    }

    class ViewHolder extends BaseButterKnifeAdapter<EmployeeLoanContent>.BaseViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_content1)
        TextView tvContent1;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_bottomLeft)
        TextView tvBottomLeft;
        @BindView(R.id.tv_bottomRight)
        TextView tvBottomRight;

        /**
         * Binds the annotated fields to views inside itemView right after the base constructor
         * runs.
         */
        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
