/*
 * Shows retail outbound records as list rows in the same out-list layout, with the mode given at
 * construction choosing what the two title lines hold. initView hands each record to fillHolder,
 * which fills the titles by mode, then the bill number, applicant and date, and finally the status
 * name and colour.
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
import com.velvenor.managesystem.entity.DataStatus;
import com.velvenor.managesystem.entity.rOutappMain;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;

public class RetailOutAdapter extends BaseButterKnifeAdapter<rOutappMain> {
    private Context context;
    /**
     * Read on every bind: 0 puts the customer in the first title, 1 puts the company there.
     */
    private int mode;

    public RetailOutAdapter(BaseVolleyActivity context, ArrayList<rOutappMain> beans, int mode) {
        super(context, beans);
        this.context = context;
        this.mode = mode;
    }

    @Override
    protected void initView(rOutappMain bean, BaseViewHolder holder, int pos) {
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

    protected void fillHolder(rOutappMain bean, BaseViewHolder holder, int pos) {
        ViewHolder h = (ViewHolder) holder;
        // Mode 0: the first title is the customer name, hidden when empty or null; the second
        // title joins the material kind, a colon string resource and the company.
        if (0 == mode) {
            h.tvTitle1.setText(bean.getMcustomerName());
            h.tvTitle1.setVisibility(TextUtils.isEmpty(bean.getMcustomerName()) ? View.GONE : View.VISIBLE);
            h.tvTitle2.setText(MyStringUtil.concat(new String[]{bean.getMaterialKindName(), context.getString(R.string.colon),
                    bean.getMoutCom()}));
        }

        // Mode 1: the first title is the company, hidden when empty, and the second title is the
        // material kind alone. Any other mode runs neither branch, so both titles keep what the
        // reused row last showed.
        if (1 == mode) {
            h.tvTitle1.setText(bean.getMoutCom());
            h.tvTitle1.setVisibility(TextUtils.isEmpty(bean.getMoutCom()) ? View.GONE : View.VISIBLE);
            h.tvTitle2.setText(bean.getMaterialKindName());
        }

        h.tvContent1.setText(bean.getMoutbillNo());
        h.tvContent2.setText(MyStringUtil.concat(new String[]{bean.getMoutappmanName(), "  |  ", bean.getMoutappDate()}));
        // Name and colour are looked up from the same status code with the same flag 1, so the
        // label and its colour describe one status.
        h.tvStatus.setText(DataStatus.getDataStatusName(bean.getMoutbillStatus(), 1));
        h.tvStatus.setTextColor(DataStatus.getDataStatusColor(context, bean.getMoutbillStatus(), 1));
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
