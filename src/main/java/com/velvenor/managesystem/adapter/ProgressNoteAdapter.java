/*
 * Shows project stage events as rows of description, person in charge and date, built on
 * BaseButterKnifeAdapter. The base class inflates setLayoutId's layout, gets a holder from
 * initHolder, and calls initView for each item. initView casts the item and passes it to
 * bindEvent, which fills the Butter Knife-bound fields. Every element of the list must be a
 * ProjectStageEvents.
 */
package com.velvenor.managesystem.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.velvenor.managesystem.base.BaseButterKnifeAdapter;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.ProjectStageEvents;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;

/**适配器
 */
public class ProgressNoteAdapter extends BaseButterKnifeAdapter {

    public ProgressNoteAdapter(BaseVolleyActivity activity, ArrayList users) {
        super(activity, users);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.adapter_progress_note;
    }

    @Override
    protected BaseViewHolder initHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    protected void bindEvent(ProjectStageEvents item, BaseViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        viewHolder.mTvContent.setText(item.getHDesc());// 内容
        viewHolder.mTvName.setText(item.getChargeStaffName());// 负责人
        // The raw hDate is parsed by MyDateUtil.toDate and shown as yyyy-MM-dd, so any time of day
        // is dropped.
        viewHolder.mTvDate.setText(MyDateUtil.formatDate(MyDateUtil.toDate(item.getHDate()), "yyyy-MM-dd"));// 日期

    }

    @Override
    protected void initView(Object object, BaseViewHolder holder, int position) {
        // An element of another type would throw ClassCastException here.
        bindEvent((ProjectStageEvents) object, holder, position);
    }

    /**
     * Its three fields are filled by the Butter Knife binding when the base class builds it from
     * the row view.
     */
    protected class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_content)
        TextView mTvContent;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_date)
        TextView mTvDate;

        ViewHolder(View view) {
            super(view);
        }
    }
}
