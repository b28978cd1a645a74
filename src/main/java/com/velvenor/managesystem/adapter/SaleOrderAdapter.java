/*
 * Shows contract records as order rows, with the mode given at construction deciding which party's
 * name and which logo each row shows. fillHolder writes the party name, logo, contract code,
 * product, amount, responsible person and sign date, then hands the status to a helper together
 * with a mapping table.
 */
package com.velvenor.managesystem.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvenor.managesystem.base.BaseButterKnifeAdapter;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.DataStatusSplit;
import com.velvenor.managesystem.entity.rContractListMain;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;

public class SaleOrderAdapter extends BaseButterKnifeAdapter<rContractListMain> {
    /**
     * Only the value 1 is tested: mode 1 shows party B's name and the first logo, and every other
     * value shows party A's name and the second logo.
     */
    int mode;

    public SaleOrderAdapter(BaseVolleyActivity context, ArrayList<rContractListMain> beans, int mode) {
        super(context, beans);
        this.mode = mode;
    }

    @Override
    protected void initView(rContractListMain bean, BaseViewHolder holder, int pos) {
        fillHolder(bean, holder, pos);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.adapter_sale_order;
    }

    @Override
    protected BaseViewHolder initHolder(View view) {
        return new ViewHolder(view);
    }

    protected void fillHolder(rContractListMain bean, BaseViewHolder holder, int pos) {
        ViewHolder h = (ViewHolder) holder;
        h.mTvCustomerUnit.setText(MyStringUtil.safeText(mode == 1 ? bean.getPartbName() : bean.getPartaName()));
        h.mIvLogo.setImageResource(mode == 1 ? R.drawable.caigoudingdantianbao : R.drawable.xiaoshoudingdandengji);
        h.mTvOrderNo.setText(MyStringUtil.safeText(bean.getContractCode()));
        h.mTvMainProduct.setText(MyStringUtil.safeText(bean.getMoutCom()));
        // The amount is formatted by the helper, then the 元 currency unit is appended directly
        // after it.
        h.mTvTotal.setText(MyStringUtil.concat(new String[]{MyStringUtil.formatAmount(bean.getContractAmount()), "元"}));
        // The responsible person and the sign date are separated by four spaces.
        h.mTvManAndTime.setText(MyStringUtil.concat(new String[]{MyStringUtil.safeText(bean.getRespManName()), "    ",
                MyStringUtil.safeText(bean.getContractSignDate())}));
        // The status is shown through a shared helper given the raw data status and
        // DataStatusSplit.saleOrderMap, so the sale-order table decides the label.
        MyUtils.setMappedStatusText(context, h.mTvStatus, bean.getDataStatus(),
                DataStatusSplit.saleOrderMap);
    }

    protected class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_logo)
        ImageView mIvLogo;
        @BindView(R.id.tv_customerUnit)
        TextView mTvCustomerUnit;
        @BindView(R.id.tv_status)
        TextView mTvStatus;
        @BindView(R.id.tv_orderNo)
        TextView mTvOrderNo;
        @BindView(R.id.tv_mainProduct)
        TextView mTvMainProduct;
        @BindView(R.id.tv_total)
        TextView mTvTotal;
        @BindView(R.id.tv_man_and_time)
        TextView mTvManAndTime;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
