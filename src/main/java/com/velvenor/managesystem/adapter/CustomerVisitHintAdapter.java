/*
 * Shows a list of customers, built on BaseButterKnifeAdapter, which inflates the layout from
 * setLayoutId, makes holders through initHolder and calls initView for each row. Each row fills
 * its logo, title, description, last-contact line and status text from one rCustomerNeedListMain.
 * The ViewHolder constructor hides the three views this list never uses and sets the status color,
 * so bindItem only has to set the text.
 */
package com.velvenor.managesystem.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.velvenor.managesystem.base.BaseButterKnifeAdapter;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.rCustomerNeedListMain;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;

/**
 * Row data comes from the rCustomerNeedListMain list handed to the base class; this class only
 * maps its fields onto views.
 */
public class CustomerVisitHintAdapter extends BaseButterKnifeAdapter<rCustomerNeedListMain>{


    public CustomerVisitHintAdapter(BaseVolleyActivity context, ArrayList<rCustomerNeedListMain> listDatas) {
        super(context, listDatas);
    }

    @Override protected int setLayoutId() {
        return R.layout.adapter_customer_visit_hint;
    }

    @Override protected BaseViewHolder initHolder(View view) {
        return new ViewHolder(view);
    }

    /**
     * Called by the base adapter for each row; it forwards to bindItem, which subclasses can
     * override.
     */
    @Override protected void initView(rCustomerNeedListMain data, BaseViewHolder viewHolder, int position) {
        bindItem(data,viewHolder,position);
    }

    protected void bindItem(rCustomerNeedListMain data, BaseViewHolder holder, int position) {
        // The cast holds because initHolder always builds this class's ViewHolder.
        final ViewHolder vh = (ViewHolder) holder;
        // Logo shows the first two characters of the customer name
        TextDrawable textDrawable = TextDrawable.builder().buildRound(
                MyStringUtil.substring(data.getCustomerName(), 0, 2), context.getResources().getColor(R.color.primary));
        vh.ivLogo.setImageDrawable(textDrawable);
        vh.tvTitle.setText(data.getCustomerName());
        vh.tvContent1.setText(data.getNeedProductDesc());
        // Example: contact name "A" and a date formatted as yyyy-MM-dd become "A  |  " followed by
        // that date.
        vh.tvBottom.setText(MyStringUtil.concat(
                data.getNearContactName(), "  |  ",
                MyDateUtil.formatDate(data.getNearContactDate(),"yyyy-MM-dd")));
        // The status text goes into tv_index, whose color was fixed to the primary color when the
        // holder was built.
        vh.tvIndex.setText(data.getCustomerStatusText());
    }

    protected class ViewHolder extends BaseButterKnifeAdapter<rCustomerNeedListMain>.BaseViewHolder{

        @BindView(value =R.id.iv_logo)          ImageView ivLogo;
        @BindView(R.id.tv_title)        TextView  tvTitle;
        @BindView(R.id.tv_content1)     TextView  tvContent1;
        @BindView(R.id.tv_content2)     TextView  tvContent2;
        @BindView(R.id.tv_content3)     TextView  tvContent3;
        @BindView(R.id.tv_bottom)       TextView  tvBottom;
        @BindView(R.id.iv_more)         ImageView ivMore;
        @BindView(R.id.tv_index)        TextView  tvIndex;

        /**
         * By the time these lines run, super(view) has already filled the bound fields, so the
         * views are not null here. Hiding the views once at construction works because bindItem
         * never makes them visible again.
         */
        ViewHolder(View view) {
            super(view);
            tvContent2.setVisibility(View.GONE);
            tvContent3.setVisibility(View.GONE);
            ivMore.setVisibility(View.GONE);
            tvIndex.setTextColor(context.getResources().getColor(R.color.primary));
        }
    }
}
