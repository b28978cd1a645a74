/*
 * Shows the detail lines of a purchase application as list rows. The base adapter gets the row
 * layout from setLayoutId and wraps each new row view with initHolder, whose ViewHolder binds its
 * three TextViews through ButterKnife. It calls initView for each position; initView casts the
 * item to rBuyappSub, and fillItemView writes the material kind, the material name and a
 * registrant/date line.
 */
package com.velvenor.managesystem.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvenor.managesystem.base.BaseButterKnifeAdapter;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.rBuyappSub;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;

public class BuyDetailListAdapter extends BaseButterKnifeAdapter {
    private Context activityContext;

    @Override
    protected void initView(Object object, BaseButterKnifeAdapter.BaseViewHolder holder, int position) {
        // Items that are not rBuyappSub make this cast throw ClassCastException.
        fillItemView((rBuyappSub) object,holder,position);
    }

    public BuyDetailListAdapter(BaseVolleyActivity context, ArrayList items) {
        super(context, items);
        this.activityContext=context;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.adapter_buy_sub;
    }

    @Override
    protected BaseButterKnifeAdapter<rBuyappSub>.BaseViewHolder initHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    protected void fillItemView(rBuyappSub item, BaseButterKnifeAdapter<rBuyappSub>.BaseViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tvTitle.setText(item.getMaterialKindName());
        viewHolder.tvContent.setText(item.getMaterialName());
        // Registrant name and registration date are passed to concat with two spaces between them.
        viewHolder.tvBottom.setText(MyStringUtil.concat(new String[]{item.getRegStaffName(),"  ",item.getRegDate()}));


    }

    protected class ViewHolder extends BaseButterKnifeAdapter<rBuyappSub>.BaseViewHolder {

        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_bottom)
        TextView tvBottom;

        ViewHolder(View convertView) {
            super(convertView);
            // Because binding happens in the constructor, every holder the base adapter creates
            // through initHolder already has its three fields set.
            ButterKnife.bind(this, convertView);
        }
    }
}
