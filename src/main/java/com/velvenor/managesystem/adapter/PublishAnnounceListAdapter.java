/*
 * Adapts KnowledgeAnnounceList.KnowledgeAnnounceDetail items to adapter_company_event rows for
 * published announcements. Each row shows the document kind, title, knowledge number, registering
 * staff, date, a fixed background image and a data-status label. initView casts each item and
 * passes it to bindContent, so datas must hold only that type.
 */
package com.velvenor.managesystem.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.velvenor.managesystem.base.BaseButterKnifeAdapter;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.KnowledgeAnnounceList;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;

public class PublishAnnounceListAdapter extends
        BaseButterKnifeAdapter {
    @Override
    protected void initView(Object object, BaseViewHolder baseViewHolder, int position) {
        bindContent((KnowledgeAnnounceList.KnowledgeAnnounceDetail) object, baseViewHolder, position);
    }

    public PublishAnnounceListAdapter(BaseVolleyActivity context,
                                      ArrayList datas) {

        super(context, datas);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.adapter_company_event;
    }

    @Override
    protected BaseViewHolder initHolder(View v) {
        return new ViewHolder(v);
    }

    protected void bindContent(KnowledgeAnnounceList.KnowledgeAnnounceDetail item,
                               BaseViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        holder.tvType.setText(item.getDocKindName());
        // The logo view gets the same drawable as its background on every bind;
        // Context.getDrawable(int) needs API level 21 or higher.
        holder.ivLogo.setBackground(getContext().getDrawable(R.drawable.fabugonggao));
        holder.tvBrief.setText(item.getNoticeTitle());
        holder.tvNumber.setText(item.getDocKnowledgeNo());
        holder.tvName.setText(item.getRegStaffName());
        holder.tvDate.setText(item.getRegDate());
        // The status label is styled through MyUtils.showDataStatusLabel from the item's data
        // status, using the context field inherited from the base adapter.
        MyUtils.showDataStatusLabel(context, holder.tvStatus, item.getDataStatus());
    }

    protected class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.tv_brief)
        TextView tvBrief;
        @BindView(R.id.tv_number)
        TextView tvNumber;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.iv_logo)
        TextView ivLogo;
        @BindView(R.id.tv_status)
        TextView tvStatus;

        ViewHolder(View view) {
            super(view);
            tvStatus.setVisibility(View.VISIBLE);
        }

    }

}
