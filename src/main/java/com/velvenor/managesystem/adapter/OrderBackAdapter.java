/*
 * Renders each outbound return application as a row in a ButterKnife-backed list. The base adapter
 * inflates the layout named by setLayoutId, builds holders through initHolder and calls initView
 * for each item, which casts the item to RInappMain and fills the holder in bindItem.
 */
package com.velvenor.managesystem.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvenor.managesystem.base.BaseButterKnifeAdapter;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.RInappMain;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.widget.CustomTextView;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;

/**
 * 出库退货申请列表Adapter
 */

public class OrderBackAdapter extends BaseButterKnifeAdapter
{
    /**
     * Kept from the constructor's activity because bindItem needs it to style the status label.
     */
    private Context mContext;

    @Override
    protected void initView(Object item, BaseViewHolder holder, int position)
    {
        // Every item in the list must be an RInappMain, or this cast throws ClassCastException.
        bindItem((RInappMain) item, holder, position);
    }

    public OrderBackAdapter(BaseVolleyActivity activity, ArrayList items)
    {
        super(activity, items);
        mContext = activity;
    }

    @Override
    protected int setLayoutId()
    {
        return R.layout.adapter_out_back;
    }

    @Override
    protected BaseViewHolder initHolder(View view)
    {
        return new ViewHolder(view);
    }

    @SuppressWarnings("RedundantCast")
    protected void bindItem(RInappMain content, BaseViewHolder holder, int position)
    {
        // Works because initHolder builds every holder as this class's ViewHolder.
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tvTitle1.setText(content.getMinbillno());
        viewHolder.tvTitle2.setText(content.getMinCom());
        viewHolder.tvContent1.setText(content.getStorageName());
        // The second line joins the applicant name and the application date with a spaced bar
        // between them.
        viewHolder.tvContent2.setText(MyStringUtil.concat(content.getMinappmanName(), "  |  ", content.getMinappDate()));
        // The status colours come from the status code, while the text shown comes from the
        // separate status name.
        MyUtils.setStatusStyle(mContext, viewHolder.tvStatus, content.getMinbillStatusCode());
        viewHolder.tvStatus.setText(content.getMinbillStatusName());
        // The round logo shows the leading two-character slice of the storage name, as
        // MyStringUtil.substring cuts it.
        viewHolder.ivLogo.setText(MyStringUtil.substring(content.getStorageName(), 0, 2));
    }

    protected class ViewHolder extends BaseButterKnifeAdapter.BaseViewHolder
    {
        @BindView(R.id.iv_logo)
        CustomTextView ivLogo;
        @BindView(R.id.tv_title1)
        TextView tvTitle1;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_title2)
        TextView tvTitle2;
        @BindView(R.id.tv_content1)
        TextView tvContent1;
        @BindView(R.id.tv_content2)
        TextView tvContent2;

        /**
         * ButterKnife.bind fills the annotated fields through the matching binding class, so the
         * views can be used only after this returns.
         */
        ViewHolder(View view)
        {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
