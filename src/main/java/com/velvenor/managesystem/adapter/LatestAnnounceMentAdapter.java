/*
 * Shows the latest announcements in a list on top of BaseButterKnifeAdapter. It supplies the
 * adapter_latest_announcement layout, a holder for each row view and a binder that fills that
 * holder from one LatestAnnounceMent.AnnounceMentDetail. initView casts each item to that type, so
 * the list must contain only such details. isEmpty is overridden to always report false.
 */
package com.velvenor.managesystem.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.velvenor.managesystem.base.BaseButterKnifeAdapter;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.LatestAnnounceMent;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;

public class LatestAnnounceMentAdapter extends BaseButterKnifeAdapter {
    public LatestAnnounceMentAdapter(BaseVolleyActivity context, ArrayList list) {
        super(context, list);

    }

    /**
     * The matching _ViewBinding class fills these six TextView fields from the row view.
     */
    protected class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.is_read)
        TextView isRead;
        @BindView(R.id.tv_brief)
        TextView tvBrief;
        @BindView(R.id.tv_number)
        TextView tvNumber;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_date)
        TextView tvDate;

        ViewHolder(View view) {
            super(view);
        }
    }

    @Override
    protected void initView(Object obj, BaseViewHolder holder, int position) {
        bindDetail((LatestAnnounceMent.AnnounceMentDetail) obj, holder, position);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.adapter_latest_announcement;
    }

    @Override
    protected BaseViewHolder initHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    /**
     * This is false even with zero items, so an AdapterView using this adapter never switches to
     * its empty view.
     */
    @Override
    public boolean isEmpty() {
        return false;
    }

    /**
     * The holder is cast back to this adapter's ViewHolder. The unread check ignores case, so "f"
     * also shows the marker, and a null flag hides it. Every other text is set directly from the
     * item.
     */
    protected void bindDetail(LatestAnnounceMent.AnnounceMentDetail item, BaseViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tvType.setText(item.getDocKindName());
        // the unread marker is shown only for items flagged "F"
        viewHolder.isRead.setVisibility(item.getIsRead() != null && "F".equalsIgnoreCase(item.getIsRead()) ? View.VISIBLE : View.GONE);
        viewHolder.tvBrief.setText(item.getTitle());
        viewHolder.tvNumber.setText(item.getDocKnowledgeNo());
        viewHolder.tvName.setText(item.getRegStaffName());
        viewHolder.tvDate.setText(item.getPublishDate());
    }
}
