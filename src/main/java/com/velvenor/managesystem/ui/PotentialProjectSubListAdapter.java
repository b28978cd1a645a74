/*
 * Renders follow-up records (RProjectStoreSub) into rows of the adapter_customer_need layout.
 * initHolder wraps a row view in a ViewHolder whose constructor binds its fields. initView casts
 * the item to RProjectStoreSub and passes it to bindItem, which writes five texts into the holder.
 */
package com.velvenor.managesystem.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvenor.managesystem.base.BaseButterKnifeAdapter;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.RProjectStoreSub;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.widget.CustomTextView;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;

/**
 *  潜在项目跟进adapter
 */
public class PotentialProjectSubListAdapter extends BaseButterKnifeAdapter {


    @Override
    protected void initView(Object o, BaseButterKnifeAdapter.BaseViewHolder holder, int pos) {
        // The list is raw, so an element that is not an RProjectStoreSub fails here with
        // ClassCastException.
        bindItem((RProjectStoreSub) o,holder, pos);
    }

    public PotentialProjectSubListAdapter(BaseVolleyActivity mActivity, ArrayList list){
        super(mActivity,list);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.adapter_customer_need;
    }

    @Override
    protected BaseButterKnifeAdapter<RProjectStoreSub>.BaseViewHolder initHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    protected void bindItem(RProjectStoreSub item, BaseButterKnifeAdapter<RProjectStoreSub>.BaseViewHolder holder, int position) {
        ViewHolder h = (ViewHolder) holder;

        // The badge shows the first two characters of the contact-mode text, taken through
        // MyStringUtil.substring; the full text also goes into tvcontactMode below.
        h.ivLogo.setText(MyStringUtil.substring(item.getContactModeText(),0,2));
        h.tvcommDesc.setText(item.getCommDesc());
        h.tvcontactMode.setText(item.getContactModeText());
        h.tvsalesName.setText(item.getSalesName());
        h.tvcontactTime.setText(item.getContactTime());

    }

    /**
     * Holds one row's views; the fields stay null until ButterKnife.bind in the constructor fills
     * them.
     */
    class ViewHolder extends BaseButterKnifeAdapter<RProjectStoreSub>.BaseViewHolder {

        @BindView(R.id.iv_logo)
        CustomTextView ivLogo;
        @BindView(R.id.tv_product_customerNeedAdapter)
        TextView tvcommDesc;
        @BindView(R.id.tv_unitStatus_customerNeedAdapter)
        TextView tvcontactMode;
        @BindView(R.id.tv_unitName_customerNeedAdapter)
        TextView tvsalesName;
        @BindView(R.id.tv_infoSource_customerNeedAdapter)
        TextView tvcontactTime;

        protected ViewHolder(View convertView) {
            super(convertView);
            ButterKnife.bind(this,convertView);
        }
    }
}
