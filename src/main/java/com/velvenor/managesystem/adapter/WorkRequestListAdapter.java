/*
 * Shows a list of work requests as rows built from adapter_work_request. setLayoutId and
 * initHolder give BaseButterKnifeAdapter the row layout and the holder. The holder binds its five
 * text views through ButterKnife. initView hands each row's WorkRequestDetail to bindDetail, which
 * writes the labelled texts and passes the status to a shared helper.
 */
package com.velvenor.managesystem.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvenor.managesystem.base.BaseButterKnifeAdapter;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.WrokRequestList;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;

public class WorkRequestListAdapter extends BaseButterKnifeAdapter<WrokRequestList.WorkRequestDetail>{

    public WorkRequestListAdapter(BaseVolleyActivity context, ArrayList<WrokRequestList.WorkRequestDetail> datas) {
        super(context, datas);
    }
    @Override
    protected int setLayoutId() {
        return R.layout.adapter_work_request;
    }
    @Override
    protected BaseViewHolder initHolder(View convertView) {
        return new ViewHolder(convertView);
    }
    class ViewHolder extends BaseViewHolder{

        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_manName)
        TextView tvManName;
        @BindView(R.id.tv_finishTime)
        TextView tvFinishTime;
        @BindView(R.id.tv_regStaff)
        TextView tvRegStaff;

        ViewHolder(View view) {
            super(view);
            // ButterKnife.bind finds WorkRequestListAdapter$ViewHolder_ViewBinder from this
            // holder's class name, so renaming or moving ViewHolder stops its views from being
            // looked up.
            ButterKnife.bind(this, view);
        }
    }

    protected void bindDetail(WrokRequestList.WorkRequestDetail wrokRequestDetail, BaseViewHolder convertView, int position) {
        // The cast holds because initHolder creates this ViewHolder type for the rows of this
        // adapter.
        ViewHolder holder = (ViewHolder) convertView;
        holder.tvTitle.setText(wrokRequestDetail.getCooperateDetails());
        // Labelled lines join a string resource with a field value, for example the
        // R.string.corporatPer text followed by getCooperateManName().
        holder.tvManName.setText(MyStringUtil.concat(new String[]{context.getString(R.string.corporatPer), wrokRequestDetail.getCooperateManName()}));
        holder.tvFinishTime.setText(MyStringUtil.concat(new String[]{context.getString(R.string.requestFinishTime), wrokRequestDetail.getFinishTime()}));
        // This line has no label: it is the staff name, two spaces, then the registration date.
        holder.tvRegStaff.setText(MyStringUtil.concat(new String[]{wrokRequestDetail.getRegStaffName(), "  ",wrokRequestDetail.getRegDate()}));
        // Status display is delegated to MyUtils.showDataStatus, which receives the context, the
        // target view and the raw status value.
        MyUtils.showDataStatus(context,holder.tvStatus,wrokRequestDetail.getDataStatus());
    }
    @Override
    protected void initView(WrokRequestList.WorkRequestDetail bean, BaseViewHolder holder, int pos) {
        bindDetail(bean,holder,pos);
    }
}
