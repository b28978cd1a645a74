/*
 * Shows reported customer problems as list rows. It supplies BaseButterKnifeAdapter with the item
 * layout, a ButterKnife-bound holder of five text views, and a per-item hook. bindProblem styles
 * the status and fills the title, description and bottom-left line from each CustomerProblem.
 */
package com.velvenor.managesystem.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvenor.managesystem.base.BaseButterKnifeAdapter;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.CustomerProblem;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;

public class CustomerProblemListAdapter extends BaseButterKnifeAdapter<CustomerProblem> {
    /**
     * Kept from the constructor so bindProblem can pass it to MyUtils.setDataStatus.
     */
    private Context context;

    public CustomerProblemListAdapter(BaseVolleyActivity context, ArrayList<CustomerProblem> list) {
        super(context, list);
        this.context = context;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.adapter_list_item;
    }

    @Override
    protected BaseViewHolder initHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void initView(CustomerProblem item, BaseViewHolder viewHolder, int position) {
        bindProblem(item, viewHolder, position);
    }


    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_content1)
        TextView tvContent1;
        @BindView(R.id.tv_bottomLeft)
        TextView tvBottomLeft;
        @BindView(R.id.tv_bottomRight)
        TextView tvBottomRight;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Expects the holder created by initHolder, or the cast throws. The title is the customer
     * name, the first content line is the report description, and the bottom-left line is the
     * staff name, a spaced bar and the registration date string as stored.
     */
    protected void bindProblem(CustomerProblem customerProblem,
                               BaseViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        MyUtils.setDataStatus(context, holder.tvStatus, customerProblem.getDataStatus());
        holder.tvTitle.setText(customerProblem.getCustomerName());
        holder.tvContent1.setText(customerProblem.getReportDesc());
        holder.tvBottomLeft.setText(MyStringUtil.concat(new String[]{customerProblem.getRegStaffName(),
                "  |  ", customerProblem.getRegDate()}));
    }
}
