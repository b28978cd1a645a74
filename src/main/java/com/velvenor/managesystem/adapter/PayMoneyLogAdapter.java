/*
 * Shows payment log records. The base adapter passes each item and holder to initView, which casts
 * the item to PayMoneyLog. bindContent then writes label-colon-value lines for the order number,
 * amount paid and money type, plus a footer with staff and date. The logo view is bound but never
 * set here.
 */
package com.velvenor.managesystem.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.velvenor.managesystem.base.BaseButterKnifeAdapter;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.PayMoneyLog;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;

public class PayMoneyLogAdapter extends BaseButterKnifeAdapter {

    /**
     * 充值记录
     */

    @Override
    protected void initView(Object object, BaseViewHolder viewHolder, int position) {
        // Items must be PayMoneyLog instances; any other type fails with a ClassCastException.
        bindContent((PayMoneyLog) object, viewHolder, position);
    }

    public PayMoneyLogAdapter(BaseVolleyActivity context, ArrayList items) {
        super(context, items);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.adapter_pay_money_log;
    }

    @Override
    protected BaseViewHolder initHolder(View view) {
        return new ViewHolder(view);
    }

    protected void bindContent(PayMoneyLog item, BaseViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        // Each labelled line is the label string, the colon string and the value, joined in that
        // order by MyStringUtil.join.
        holder.tvTitle.setText(MyStringUtil.join(context.getString(R.string.orderNo1),
                context.getString(R.string.colon), item.getBookOrderNo()));
        holder.tvContent.setText(MyStringUtil.join(context.getString(R.string.payMuch),
                context.getString(R.string.colon), item.getPayMuch()));
        holder.tvContent2.setText(MyStringUtil.join(context.getString(R.string.moneyType),
                context.getString(R.string.colon), item.getMoneyType()));
        // The staff name and registration date are separated by a spaced bar.
        holder.tvBottomLeft.setText(MyStringUtil
                .join(item.getRegStaffName(), "  |  ", item.getRegDate()));
    }

    protected class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_logo)
        ImageView ivLogo;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_content2)
        TextView tvContent2;
        @BindView(R.id.tv_bottomLeft)
        TextView tvBottomLeft;

        /**
         * The holder does no binding of its own, so its fields depend on the superclass
         * constructor having filled them.
         */
        ViewHolder(View view) {
            super(view);
        }
    }
}
