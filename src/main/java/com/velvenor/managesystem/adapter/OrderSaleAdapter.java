/*
 * Shows order rows in a list. The base adapter supplies each item and holder, and this class casts
 * the item to OderSaleContent. It then writes the customer name, material with quantity, bill
 * number, and a date-plus-status line. The holder hides four views that this layout offers but the
 * row never uses, once at construction, so bindContent fills only the remaining ones.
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
import com.velvenor.managesystem.entity.DataStatus;
import com.velvenor.managesystem.entity.OderSaleContent;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;

public class OrderSaleAdapter extends BaseButterKnifeAdapter {

    /**
     * 订销单
     */

    @Override
    protected void initView(Object object, BaseViewHolder viewHolder, int position) {
        // Every item in the list must be an OderSaleContent; any other type fails here with a
        // ClassCastException.
        bindContent((OderSaleContent) object, viewHolder, position);
    }

    public OrderSaleAdapter(BaseVolleyActivity context, ArrayList items) {
        super(context, items);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.adapter_new_list;
    }

    @Override
    protected BaseViewHolder initHolder(View view) {
        return new ViewHolder(view);
    }

    protected void bindContent(OderSaleContent item, BaseViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        holder.tvTitle.setText(item.getMcustomerName());
        holder.tvContent1.setText(MyStringUtil.join(item.getMaterialKindName(), context.getString(R.string.colon), item.getMoutCom()));
        holder.tvContent2.setText(item.getMoutbillNo());

        // The text and colour of the bottom line come from the same bill status and the same
        // selector argument 1, so the label and its colour stay matched.
        holder.tvBottom.setText(MyStringUtil.join(item.getRegDate(), "  ",
                DataStatus.getDataStatusName(item.getMoutbillStatus(), 1)));
        holder.tvBottom.setTextColor(DataStatus
                .getDataStatusColor(context, item.getMoutbillStatus(), 1));
        // The avatar is a round letter badge on the primary colour, built from the part of the
        // customer name that MyStringUtil.substring returns for positions 0 to 2.
        holder.ivLogo.setImageDrawable(TextDrawable.builder()
                .buildRound(MyStringUtil.substring(item.getMcustomerName(), 0, 2),
                        context.getResources().getColor(R.color.primary)));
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
            super(view);
            // These calls dereference the bound fields, so the superclass constructor must have
            // filled them before it returns.
            tvContent3.setVisibility(View.GONE);
            ivMore.setVisibility(View.GONE);
            tvIndex.setVisibility(View.GONE);
            rlRight.setVisibility(View.GONE);
        }
    }
}
