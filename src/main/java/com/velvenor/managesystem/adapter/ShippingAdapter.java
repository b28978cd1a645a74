/*
 * Lists RDistributionDetailSub shipment lines on BaseButterKnifeAdapter, supplying it the row
 * layout, a holder factory and a per-row binding step. bindDetail writes the material name and
 * type, the ordered, already shipped and current shipment quantities with their unit, the
 * registration date, and a two-character text logo. The right-hand panel is hidden once, when each
 * holder is built.
 */
package com.velvenor.managesystem.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.velvenor.managesystem.base.BaseButterKnifeAdapter;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.RDistributionDetailSub;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;

public class ShippingAdapter extends BaseButterKnifeAdapter {
    public ShippingAdapter(BaseVolleyActivity activity, ArrayList arrayList) {
        super(activity, arrayList);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.adapter_new_list;
    }

    @Override
    protected BaseViewHolder initHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void initView(Object o, BaseViewHolder baseViewHolder, int position) {
        // List items must be RDistributionDetailSub objects, or this cast throws.
        bindDetail((RDistributionDetailSub) o ,baseViewHolder,position);
    }

    protected class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_logo)
        ImageView ivLogo;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_content1)
        TextView tvContent1;
        @BindView(R.id.tv_content2)
        TextView tvContent2;
        @BindView(R.id.tv_content3)
        TextView tvContent3;
        @BindView(R.id.tv_bottom)
        TextView tvBottom;
        @BindView(R.id.iv_more)
        ImageView ivMore;
        @BindView(R.id.tv_index)
        TextView tvIndex;
        @BindView(R.id.rl_right)
        RelativeLayout rlRight;

        ViewHolder(View view) {
            // bindDetail never makes rlRight visible, so hiding it once here keeps it hidden on
            // recycled rows as well.
            super(view);
            rlRight.setVisibility(View.GONE);
        }
    }

    protected void bindDetail(RDistributionDetailSub detailSub, BaseViewHolder viewHolder, int position) {
        ViewHolder vh = (ViewHolder) viewHolder;

        vh.tvTitle.setText(MyStringUtil.concat(detailSub.getMaterialName(), detailSub.getMtype()));
        // Each quantity line joins a label string, the formatted number and the unit in that
        // order: for example, the order label, then 12, then the unit.
        vh.tvContent1.setText(MyStringUtil.concat(context.getString(R.string.orderNumber),
                MyStringUtil.formatNumber(detailSub.getMnumber()), detailSub.getMunit()));
        vh.tvContent2.setText(MyStringUtil.concat(context.getString(R.string.hasShipNumber),
                MyStringUtil.formatNumber(detailSub.getHandleMnumber()), detailSub.getMunit()));
        vh.tvContent3.setText(MyStringUtil.concat(context.getString(R.string.shipNumber),
                MyStringUtil.formatNumber(detailSub.getThisShippedMnumber()), detailSub.getMunit()));
        // Only year, month and day are kept, zero-padded as in the yyyy-MM-dd pattern.
        vh.tvBottom.setText(MyDateUtil.formatDate(detailSub.getRegDate(), "yyyy-MM-dd"));
        // The logo is a primary_pink rectangle labeled with the first two characters of the
        // material name, so it changes with each material.
        vh.ivLogo.setImageDrawable(TextDrawable.builder()
                .buildRect(MyStringUtil.substring(detailSub.getMaterialName(), 0, 2), context.getResources().getColor(R.color.primary_pink)));

    }
}
