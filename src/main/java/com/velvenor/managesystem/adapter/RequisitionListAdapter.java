/*
 * Shows attendance requisitions as list rows through BaseButterKnifeAdapter, which supplies the
 * layout, creates a holder for each new row and calls initView for each position. bindRequisition
 * hides the apply-time view and sets the status view through MyUtils. It also sets the title, the
 * type name and a staff-and-date line. The third content line depends on attendType. unpunch shows
 * the actual punch time, usableExchange shows holiday kind and days, and any other type shows a
 * start-to-end time range.
 */
package com.velvenor.managesystem.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.velvenor.managesystem.base.BaseButterKnifeAdapter;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.RequisitionSimpleOriginal;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;

public class RequisitionListAdapter extends BaseButterKnifeAdapter<RequisitionSimpleOriginal> {
    public RequisitionListAdapter(BaseVolleyActivity context, ArrayList<RequisitionSimpleOriginal> newDataSource) {
        super(context, newDataSource);
    }

    @Override
    protected int setLayoutId() {
        // The layout is the attendance-query row, which this adapter shares, so its ids must match
        // the holder's bindings.
        return R.layout.adapter_attendance_query;
    }

    @Override
    protected BaseViewHolder initHolder(View view) {
        return new ViewHolder(view);
    }

    protected void bindRequisition(RequisitionSimpleOriginal requisitionSimpleOriginal, BaseViewHolder baseHolder, int position) {
        ViewHolder holder = (ViewHolder) baseHolder;
        // Hidden on every bind, so the apply-time view never shows in this list.
        holder.tvApplyTime.setVisibility(View.GONE);
        MyUtils.setDataStatusText(context, holder.mContentStatusTv, requisitionSimpleOriginal.getDataStatus());
        holder.mContentTwoTv.setText(requisitionSimpleOriginal.getTitle());
        String attendType = requisitionSimpleOriginal.getAttendType();

        // equalsIgnoreCase accepts any letter case, so UNPUNCH matches too. A null attendType
        // matches neither name and falls to the time-range branch.
        if ("unpunch".equalsIgnoreCase(attendType)) {
            if (!TextUtils.isEmpty(requisitionSimpleOriginal.getActSTime())) {
                String strTime = MyStringUtil.join(context.getString(R.string.actualUnpunchTime), requisitionSimpleOriginal.getActSTime());
                holder.mContentThreeTv.setText(strTime);
            } else {
                // Each branch clears the line when data is missing, so a recycled row does not
                // keep text from an earlier record.
                holder.mContentThreeTv.setText("");
            }
        } else if ("usableExchange".equalsIgnoreCase(attendType)) {
            // Both kind name and days must be present. join gets the kind, a full-width colon, and
            // days with 天 appended, so days 2 becomes 2天.
            if (!TextUtils.isEmpty(requisitionSimpleOriginal.getHolyKindName()) && !TextUtils.isEmpty(requisitionSimpleOriginal.getHolyDays())) {
                String leaveType = MyStringUtil.join(requisitionSimpleOriginal.getHolyKindName(), "：", requisitionSimpleOriginal.getHolyDays() + "天");
                holder.mContentThreeTv.setText(leaveType);
            } else {
                holder.mContentThreeTv.setText("");
            }
        } else {
            // Either time alone is enough, so join may still receive a missing value next to the 至
            // separator.
            if (!TextUtils.isEmpty(requisitionSimpleOriginal.getActSTime()) || !TextUtils.isEmpty(requisitionSimpleOriginal.getActETime())) {
                String date = MyStringUtil.join(requisitionSimpleOriginal.getActSTime(), "  至  ", requisitionSimpleOriginal.getActETime());
                holder.mContentThreeTv.setText(date);
            } else {
                holder.mContentThreeTv.setText("");
            }
        }
        holder.mTypeTv.setText(requisitionSimpleOriginal.getAttendTypeName());
        // The separator is passed first as well as between name and date, so join receives four
        // parts starting with a separator.
        holder.mPersonNameTv.setText(MyStringUtil.join("  |  ", requisitionSimpleOriginal.getRegStaffName(), "  |  ", requisitionSimpleOriginal.getRegDate()));
    }

    @Override
    protected void initView(RequisitionSimpleOriginal newDataSource, BaseViewHolder holder, int position) {
        bindRequisition(newDataSource, holder, position);
    }

    /**
     * Field ids must match those in the requisition ViewBinding, which does the actual lookups for
     * this holder.
     */
    protected class ViewHolder extends BaseViewHolder {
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

        ViewHolder(View view) {
            super(view);
        }
    }
}
