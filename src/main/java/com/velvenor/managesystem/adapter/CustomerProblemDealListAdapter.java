/*
 * Shows the handling records of a customer problem as list rows. It gives BaseButterKnifeAdapter
 * the row layout, a holder that binds its three text views with ButterKnife, and a per-item hook
 * that fills them through bindDeal.
 */
package com.velvenor.managesystem.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvenor.managesystem.base.BaseButterKnifeAdapter;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.CustomerProblemDeal;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;

public class CustomerProblemDealListAdapter extends BaseButterKnifeAdapter<CustomerProblemDeal> {
    /**
     * Kept from the constructor argument and passed to MyUtils.setDataStatus to render each row's
     * status text.
     */
    private Context context;

    public CustomerProblemDealListAdapter(BaseVolleyActivity context, ArrayList<CustomerProblemDeal> list) {
        super(context, list);
        this.context = context;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.adapter_list_handle;
    }

    @Override
    protected BaseViewHolder initHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void initView(CustomerProblemDeal item, BaseViewHolder viewHolder, int position) {
        bindDeal(item, viewHolder, position);
    }

    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_content)
        TextView tvContent;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Expects the holder returned by initHolder, or the cast fails. The title shows the deal
     * description. The content joins the staff name and the registration date string, as stored,
     * with two spaces between them.
     */
    protected void bindDeal(CustomerProblemDeal customerProblemDeal,
                            BaseViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        // The status view's look is delegated entirely to MyUtils.setDataStatus, based on the
        // record's status value.
        MyUtils.setDataStatus(context, holder.tvStatus, customerProblemDeal.getDataStatus());
        holder.tvTitle.setText(customerProblemDeal.getDealDesc());
        holder.tvContent.setText(MyStringUtil.concat(new String[]{customerProblemDeal.getRegStaffName(),
                "  ", customerProblemDeal.getRegDate()}));
    }
}
