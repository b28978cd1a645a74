/*
 * Binds each EmployeeLoanContent row into the shared shadow-list row layout. It sets the status
 * badge and puts the certificate number in chocolate. It then fills the expense description, the
 * applicant and the apply time. The base adapter supplies the ViewHolder and calls bindData for
 * each position.
 */
package com.velvenor.managesystem.ui;

import android.content.Context;

import com.velvenor.managesystem.base.BaseShadowListAdapter;
import com.velvenor.managesystem.entity.EmployeeLoanContent;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.List;

public class DepartmentCollectListAdapter extends BaseShadowListAdapter
{

    public DepartmentCollectListAdapter(Context context, List list)
    {
        super(context, list);
    }

    @Override
    public void bindData(int position, ViewHolder holder, Object data)
    {
        // Every item in the list must be an EmployeeLoanContent, or this cast throws.
        bindItem(position,  holder, (EmployeeLoanContent) data);
    }

    public void bindItem(int position, ViewHolder holder, EmployeeLoanContent content)
    {
        MyUtils.setDataStatus(getContext(), holder.mContentStatusTv, content.getDataStatus());
        holder.mContentTwoTv.setText(content.getCertificateNo());
        // The colour is set on every bind, so recycled rows keep it consistent.
        holder.mContentTwoTv.setTextColor(getContext().getResources().getColor(R.color.chocolate));
        holder.mContentThreeTv.setText(content.getExpenseDesc());
        holder.mPersonNameTv.setText(content.getApplicantName());
        holder.mPersonDataTv.setText(content.getApplyTime());
    }
}
