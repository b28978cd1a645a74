/*
 * Lists ProblemBackOriginal content entries through the shared ButterKnife adapter base, which
 * takes the row layout and holder from this class and calls initView, which forwards to
 * fillHolder. fillHolder writes the title, the feedback text, a registrar-and-date line and a
 * status label. The bound bottom-right view is never written here.
 */
package com.velvenor.managesystem.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvenor.managesystem.base.BaseButterKnifeAdapter;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.ProblemBackOriginal;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;

public class ProblemBackListAdapter extends BaseButterKnifeAdapter<ProblemBackOriginal.ProblemBackContent> {
    public ProblemBackListAdapter(BaseVolleyActivity activityContext, ArrayList<ProblemBackOriginal.ProblemBackContent> dataList) {
        super(activityContext, dataList);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.adapter_list_item;
    }

    @Override
    protected BaseViewHolder initHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    protected void fillHolder(ProblemBackOriginal.ProblemBackContent item, BaseViewHolder holder, int position) {
        ViewHolder holder1 = (ViewHolder) holder;
        holder1.tvTitle.setText(item.getResname());
        holder1.tvContent1.setText(item.getFeedback());
        // The registration date is shown as stored, with no parsing or re-formatting.
        holder1.tvBottomLeft.setText(MyStringUtil.concat(new String[]{item.getRegStaffName(), "  |  ", item.getRegDate()}));
        // showStatus handles the view first; the three checks below then replace the text for
        // submit, publish and abort, matched without regard to case, so SUBMIT also gets the
        // handle string. Only one can match, and any other status keeps what showStatus set.
        MyUtils.showStatus(getContext(), holder1.tvStatus, item.getDataStatus());
        if ("submit".equalsIgnoreCase(item.getDataStatus())) {
            holder1.tvStatus.setText(R.string.handle);
        }
        if ("publish".equalsIgnoreCase(item.getDataStatus())) {
            holder1.tvStatus.setText(R.string.hasFinishplan);
        }
        if ("abort".equalsIgnoreCase(item.getDataStatus())) {
            holder1.tvStatus.setText(R.string.aborted);
        }
    }

    class ViewHolder extends BaseButterKnifeAdapter<ProblemBackOriginal.ProblemBackContent>.BaseViewHolder {
        @BindView(R.id.tv_title) TextView tvTitle;
        @BindView(R.id.tv_status) TextView tvStatus;
        @BindView(R.id.tv_content1) TextView tvContent1;
        @BindView(R.id.tv_bottomLeft) TextView tvBottomLeft;
        @BindView(R.id.tv_bottomRight) TextView tvBottomRight;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    protected void initView(ProblemBackOriginal.ProblemBackContent item, BaseViewHolder holder, int position) {
        fillHolder(item, holder, position);
    }
}
