/*
 * Lists RDeviceList devices in the adapter_product_ledger_list layout on top of
 * BaseButterKnifeAdapter, which asks setLayoutId for the layout, initHolder for a holder and
 * initView for each item. bindItem shows the name, kind, type, the deposit with a 元 suffix, and
 * the picture, and always hides the second title. isEmpty always returns false, so the list's
 * empty view is never shown.
 */
package com.velvenor.managesystem.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.toolbox.ImageLoader;
import com.velvenor.managesystem.base.BaseButterKnifeAdapter;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.common.RequestManager;
import com.velvenor.managesystem.entity.RDeviceList;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.PictureUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;

public class PlanListAdapter extends BaseButterKnifeAdapter {

    private ImageLoader imageLoader;

    /**
     * data is a raw ArrayList. initView casts each element to RDeviceList, so an element of
     * another type throws ClassCastException when its row is bound.
     */
    public PlanListAdapter(BaseVolleyActivity activity, ArrayList data) {
        super(activity, data);
        imageLoader = RequestManager.getImageLoader();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.adapter_product_ledger_list;
    }

    @Override
    protected BaseViewHolder initHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void initView(Object item, BaseViewHolder holder, int position) {
        bindItem((RDeviceList) item, holder, position);
    }

    protected void bindItem(RDeviceList item, BaseViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The second title is hidden on every bind, so no row ever shows it, whatever the item
        // holds.
        viewHolder.tvTitle2.setVisibility(View.GONE);
        viewHolder.tvTitle1.setText(item.getDeviceName());
        viewHolder.tvContent1.setText(item.getDeviceKindName());
        viewHolder.tvContent2.setText(item.getDeviceType());
        // The deposit is passed to valueOrDefault with "0.0" as the default. With that default the
        // row reads 0.0元.
        viewHolder.tvStatus.setText(MyStringUtil.concat(MyStringUtil.valueOrDefault(item.getDeposit(), "0.0"), "元"));
        PictureUtil.displayImage(item.getPicturePath(), viewHolder.ivLogo, 0, R.drawable.ic_failure_loading, 0);
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    protected class ViewHolder extends BaseViewHolder {

        @BindView(R.id.iv_logo)
        ImageView ivLogo;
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

        ViewHolder(View view) {
            super(view);
            // Binding in the constructor fills the @BindView fields as soon as the holder is
            // created.
            ButterKnife.bind(this, view);
        }
    }
}
