/*
 * Shows purchase applications as list rows, using the project-info row layout. The base adapter
 * calls setLayoutId, then initHolder for each new row view, whose ViewHolder binds its fields
 * through ButterKnife. It then calls initView for each position, which casts the item to
 * rBuyappMain and passes it to fillItemView. fillItemView sets a fixed icon, the material kind, a
 * status drawn from the status name, an optional comment line, and a date/applicant line.
 */
package com.velvenor.managesystem.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvenor.managesystem.base.BaseButterKnifeAdapter;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.rBuyappMain;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;

public class BuyApplyListAdapter extends BaseButterKnifeAdapter {
    /**
     * Kept so that fillItemView can pass the activity to MyUtils.setStatusByName.
     */
    private Context activityContext;

    @Override
    protected void initView(Object object, BaseButterKnifeAdapter.BaseViewHolder holder, int position) {
        fillItemView((rBuyappMain) object,holder,position);
    }

    public BuyApplyListAdapter(BaseVolleyActivity context, ArrayList items) {
        super(context, items);
        this.activityContext=context;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.adapter_project_info;
    }

    @Override
    protected BaseButterKnifeAdapter<rBuyappMain>.BaseViewHolder initHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    protected void fillItemView(rBuyappMain item, BaseButterKnifeAdapter<rBuyappMain>.BaseViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The same drawable is set on every row, so a recycled row never shows another icon.
        viewHolder.ivLogo.setImageResource(R.drawable.caigoushenqing);
        viewHolder.tvTitle.setText(item.getMaterialKindName());
        MyUtils.setStatusByName(activityContext, viewHolder.tvStatus, item.getBuyappStatusName());
        // TextUtils.isEmpty is true for both null and an empty string, so either one hides the
        // comment line with GONE and frees its space. VISIBLE is set again in the other branch
        // because a recycled row may still be hidden.
        if (!TextUtils.isEmpty(item.getBuyappCom())) {
            viewHolder.tvContent.setVisibility(View.VISIBLE);
            viewHolder.tvContent.setText(item.getBuyappCom());
        } else {
            viewHolder.tvContent.setVisibility(View.GONE);
        }
        // Application date and applicant name are passed to concat with a "  |  " separator
        // between them.
        viewHolder.tvBottom.setText(MyStringUtil.concat(new String[]{item.getBuyappDate(),"  |  ",item.getBuyappName()}));

    }

    protected class ViewHolder extends BaseButterKnifeAdapter<rBuyappMain>.BaseViewHolder {
        @BindView(R.id.iv_icon)
        ImageView ivLogo;
        @BindView(R.id.tv_project)
        TextView tvTitle;
        @BindView(R.id.tv_planStatus)
        TextView tvStatus;
        @BindView(R.id.tv_project_kind)
        TextView tvContent;
        @BindView(R.id.tv_person)
        TextView tvBottom;

        ViewHolder(View convertView) {
            super(convertView);
            // Binds the annotated fields from convertView; a missing or mistyped view throws here,
            // before any row is filled.
            ButterKnife.bind(this, convertView);
        }
    }
}
