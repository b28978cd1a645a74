/*
 * Shows retail inbound records as list rows in the shared out-list layout. The base adapter's
 * hooks supply the layout id and a Butter Knife holder, and initView hands each record and its
 * holder to fillHolder, which writes the record's fields into the row.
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
import com.velvenor.managesystem.entity.RInappMain;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;

public class RetailInAdapter extends BaseButterKnifeAdapter<RInappMain> {
    private Context context;

    public RetailInAdapter(BaseVolleyActivity context, ArrayList<RInappMain> beans) {
        super(context, beans);
        this.context = context;
    }

    @Override
    protected void initView(RInappMain bean, BaseViewHolder holder, int pos) {
        fillHolder(bean, holder, pos);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.adapter_out_list;
    }

    @Override
    protected BaseViewHolder initHolder(View view) {
        return new ViewHolder(view);
    }

    /**
     * The cast holds because initHolder only ever creates this adapter's ViewHolder.
     */
    protected void fillHolder(RInappMain bean, BaseViewHolder holder, int pos) {
        ViewHolder h = (ViewHolder) holder;
        h.tvTitle1.setText(bean.getMinCom());
        // Visibility is set in both outcomes because rows are reused: a row hidden for a record
        // without a company would otherwise stay hidden for the next record that has one.
        // TextUtils.isEmpty counts null as empty.
        h.tvTitle1.setVisibility(TextUtils.isEmpty(bean.getMinCom()) ? View.GONE : View.VISIBLE);
        h.tvTitle2.setText(bean.getMaterialKindName());
        h.tvContent1.setText(bean.getMinbillno());
        h.tvContent2.setText(MyStringUtil.concat(new String[]{bean.getMinappmanName(), "  |  ", bean.getMinappDate()}));

        // Writing the status view is left to a shared helper, given the context and the record's
        // bill status code.
        MyUtils.setStatusText(context, h.tvStatus, bean.getMinbillStatusCode());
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
            ButterKnife.bind(this, view);
        }
    }
}
