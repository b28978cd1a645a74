/*
 * Lists invoice-receipt records through BaseButterKnifeAdapter, which asks this class for the row
 * layout and for a holder for each new row. It calls initView for each position, and initView
 * passes straight to bindReceipt. bindReceipt fills the contract bill name, the content, and the
 * formatted contract amount followed by 元. It hands the status view to MyUtils together with the
 * record's data status.
 */
package com.velvenor.managesystem.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.velvenor.managesystem.base.BaseButterKnifeAdapter;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.RProInvoiceRecd;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;

public class ReceiptAdapter extends BaseButterKnifeAdapter<RProInvoiceRecd> {
    public ReceiptAdapter(BaseVolleyActivity context, ArrayList<RProInvoiceRecd> newDataSource) {
        super(context, newDataSource);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.adapter_receipt;
    }

    @Override
    protected BaseViewHolder initHolder(View view) {
        return new ViewHolder(view);
    }

    protected void bindReceipt(RProInvoiceRecd rProInvoiceRecd, BaseViewHolder baseHolder, int position) {
        // initHolder builds only this ViewHolder, so the cast holds for holders made by this
        // adapter.
        ViewHolder holder = (ViewHolder) baseHolder;
        holder.tvCertificateName.setText(rProInvoiceRecd.getContractBillName());
        holder.tvExpenseDesc.setText(rProInvoiceRecd.getContent());
        // The amount is formatted first, and join then receives it together with the 元 unit.
        holder.tvLoanMoney.setText(MyStringUtil.join(MyStringUtil.formatNumber(rProInvoiceRecd.getContractAmount()), "元"));
        // The status view is not set here; MyUtils.setDataStatus gets the context, the view and
        // the raw data status.
        MyUtils.setDataStatus(context, holder.tvPlanStatus, rProInvoiceRecd.getDataStatus());
    }

    @Override
    protected void initView(RProInvoiceRecd newDataSource, BaseViewHolder holder, int position) {
        bindReceipt(newDataSource, holder, position);
    }

    protected class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_certificate_name)
        TextView tvCertificateName;

        @BindView(R.id.tv_planStatus)
        TextView tvPlanStatus;

        @BindView(R.id.tv_expense_desc)
        TextView tvExpenseDesc;

        @BindView(R.id.tv_loanMoney)
        TextView tvLoanMoney;

        ViewHolder(View view) {
            super(view);
        }
    }
}
