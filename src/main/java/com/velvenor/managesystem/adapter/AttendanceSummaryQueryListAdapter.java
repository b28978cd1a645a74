/*
 * Shows attendance summary records as list rows. The base adapter calls setLayoutId for the row
 * layout, initHolder to wrap each new row view, and initView for each position. initView casts the
 * item and hands it to fillItemView, which writes status, content, dates, record type and a
 * staff/hours line into the holder's six TextViews.
 */
package com.velvenor.managesystem.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.velvenor.managesystem.base.BaseButterKnifeAdapter;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.AttendanceSummaryQuery;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;

public class AttendanceSummaryQueryListAdapter extends BaseButterKnifeAdapter {
    @Override
    protected void initView(Object object, BaseButterKnifeAdapter.BaseViewHolder holder, int position) {
        // Every element of the items list must be an AttendanceSummaryQuery, or this cast throws
        // ClassCastException.
        fillItemView((AttendanceSummaryQuery) object,holder,position);
    }

    public AttendanceSummaryQueryListAdapter(BaseVolleyActivity context, ArrayList items) {
        super(context, items);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.adapter_attendance_query;
    }

    @Override
    protected BaseButterKnifeAdapter<AttendanceSummaryQuery>.BaseViewHolder initHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    protected void fillItemView(AttendanceSummaryQuery item, BaseButterKnifeAdapter<AttendanceSummaryQuery>.BaseViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        // Status is rendered by MyUtils from the DATA_STATUS code, using the adapter's context,
        // rather than by a plain setText.
        MyUtils.setStatusByCode(context, viewHolder.mContentStatusTv, item.getDATA_STATUS());
        viewHolder.mContentTwoTv.setText(item.getCOMMFIELD_CONTENT());
        viewHolder.tvApplyTime.setText(item.getCOMMFIELD_DATE());
        viewHolder.mContentThreeTv.setText(item.getREG_DATE());
        viewHolder.mTypeTv.setText(item.getRECORDTYPE());
        // The pieces go to concat in this order: separator, REG_STAFF_NAME, separator, HOURS, then
        // the unit 小时.
        viewHolder.mPersonNameTv.setText(MyStringUtil.concat(new String[]{"  |  ",item.getREG_STAFF_NAME(),"  |  ",item.getHOURS(),"小时"}));

    }

    /**
     * Because this always reports non-empty, an AdapterView never switches to its empty view, even
     * when the list has zero items.
     */
    @Override
    public boolean isEmpty() {
        return false;
    }

    protected class ViewHolder extends BaseButterKnifeAdapter<AttendanceSummaryQuery>.BaseViewHolder {
        @BindView(R.id.ll_planStatus)
        TextView mContentStatusTv;
        @BindView(R.id.tv_contentTwo_simpleList)
        TextView mContentTwoTv;
        @BindView(R.id.tv_contentThree_simpleList)
        TextView mContentThreeTv;
        @BindView(R.id.tv_type)
        TextView mTypeTv;
        @BindView(R.id.tv_person_name)
        TextView mPersonNameTv;
        @BindView(R.id.tv_applyTime)
        TextView tvApplyTime;



        ViewHolder(View convertView) {
            super(convertView);
        }


    }
}
