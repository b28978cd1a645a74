/*
 * Renders customer summaries through BaseButterKnifeAdapter, which takes the layout id, a holder
 * factory and a per-row fill step from this class. Each row shows the name, status, contact names,
 * a formatted phone, principals and a two-character district badge. The status text is written and
 * then hidden.
 */
package com.velvenor.managesystem.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.velvenor.managesystem.base.BaseButterKnifeAdapter;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.CustomerMainOriginal;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;

public class CustomerAdapter extends BaseButterKnifeAdapter<CustomerMainOriginal.rCustomerMain>
{
    public CustomerAdapter(BaseVolleyActivity context, ArrayList<CustomerMainOriginal.rCustomerMain> list)
    {
        super(context, list);
    }

    @Override
    protected int setLayoutId()
    {
        return R.layout.adapter_customer;
    }

    @Override
    protected BaseViewHolder initHolder(View convertView)
    {
        return new ViewHolder(convertView);
    }

    @Override
    protected void initView(CustomerMainOriginal.rCustomerMain item, BaseViewHolder holder, int position)
    {
        bindCustomer(item, holder, position);
    }

    protected void bindCustomer(CustomerMainOriginal.rCustomerMain item, BaseViewHolder holder, int position)
    {
        // The cast requires holders created by initHolder.
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tvTitle.setText(item.getCustomerName());
        viewHolder.tvContent1.setText(item.getCustomerStatusName());
        // Null contact names become an empty string, so the format placeholder never shows the
        // text "null".
        viewHolder.tvTitleRight.setText(context.getString(R.string.customerContactWithHolder, item
                .getContactManNames() == null ? "" : item.getContactManNames()));
        // The phone goes through MyStringUtil.formatPhone before the string resource fills it in.
        viewHolder.tvContent1Right.setText(context.getString(R.string.contactPhoneWithHolder, MyStringUtil
                .formatPhone(item.getContactNum())));
        viewHolder.tvBottom.setText(context.getString(R.string.ourPrincipalWithHolder, item.getChargeManNames() ==
                null ? "" : item.getChargeManNames()));
        // The status view is filled for the row's data status and then hidden on the next line, so
        // GONE overrides any visibility the helper sets.
        MyUtils.showCustomerStatus(context, viewHolder.tvBottomRight, item.getDataStatus());
        viewHolder.tvBottomRight.setVisibility(View.GONE);
        // The badge is the first two characters of the district description, as cut by
        // MyStringUtil.substring.
        viewHolder.ivLogo.setText(MyStringUtil.substring(item.getDistrictDesc(), 0, 2));
    }

    /**
     * Always reports non-empty, so a hosting AdapterView never shows its empty view.
     */
    @Override
    public boolean isEmpty()
    {
        return false;
    }

    protected class ViewHolder extends BaseViewHolder
    {
        @BindView(R.id.iv_logo) TextView ivLogo;
        @BindView(R.id.tv_title) TextView tvTitle;
        @BindView(R.id.tv_title_right) TextView tvTitleRight;
        @BindView(R.id.tv_content1) TextView tvContent1;
        @BindView(R.id.tv_content1_right) TextView tvContent1Right;
        @BindView(R.id.tv_bottom) TextView tvBottom;
        @BindView(R.id.tv_bottom_right) TextView tvBottomRight;

        ViewHolder(View view)
        {
            super(view);
        }

    }
}
