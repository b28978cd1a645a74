/*
 * Shows booked orders as list rows. setLayoutId supplies adapter_appointment_order, and initHolder
 * wraps the row view in ViewHolder, whose annotated fields ButterKnife fills. initView hands each
 * BookOrderInfo to bindOrderInfo, which writes the order number, work description, work date and
 * status into the row.
 */
package com.velvenor.managesystem.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.velvenor.managesystem.base.BaseButterKnifeAdapter;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.BookOrderInfo;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;

/**
 * 这个是预约订单的Adapter
 */
public class AppointementOrderAdapter extends BaseButterKnifeAdapter<BookOrderInfo>
{
    public AppointementOrderAdapter(BaseVolleyActivity context, ArrayList<BookOrderInfo> objects)
    {
        super(context, objects);
    }

    @Override
    protected int setLayoutId()
    {
        return R.layout.adapter_appointment_order;
    }

    @Override
    protected void initView(BookOrderInfo bookOrderInfo, BaseViewHolder baseViewHolder, int position)
    {
        bindOrderInfo(bookOrderInfo, baseViewHolder, position);
    }

    protected class ViewHolder extends BaseViewHolder
    {
        @BindView(R.id.tv_orderNo)
        TextView tvOrderNo;
        @BindView(R.id.tv_operationDesc)
        TextView tvOperationDesc;
        @BindView(R.id.tv_bottomLeft)
        TextView tvOrderTime;
        @BindView(R.id.tv_planStatus)
        TextView tvPlanStatus;

        ViewHolder(View view)
        {
            super(view);
        }
    }

    @Override
    protected BaseViewHolder initHolder(View v)
    {
        return new ViewHolder(v);
    }

    /**
     * Fills one row; the cast to ViewHolder holds as long as holders come from initHolder, and
     * subclasses can override this method to change how a row is filled.
     */
    protected void bindOrderInfo(BookOrderInfo orderInfo, BaseViewHolder holder, int position)
    {
        final ViewHolder viewHolder = (ViewHolder) holder;
        // orderNoWithHolder is a format string whose placeholder receives the booking number.
        viewHolder.tvOrderNo.setText(context.getString(R.string.orderNoWithHolder, orderInfo.getBookNo()));
        viewHolder.tvOperationDesc.setText(orderInfo.getBookWordDesc());
        // The work date string is parsed and then reformatted through MyDateUtil's display format.
        viewHolder.tvOrderTime.setText(MyDateUtil.formatDate(MyDateUtil.parseDate(orderInfo.getBookWorkDate())));
        MyUtils.setDataStatus(context, viewHolder.tvPlanStatus, orderInfo.getDataStatus(), orderInfo.getDataStatusName());
    }
}
