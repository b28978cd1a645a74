/*
 * Shows knowledge announcements in a list by plugging into BaseButterKnifeAdapter. It supplies the
 * row layout id, a holder for each row view, and a binder that copies one announcement's fields
 * into that holder. initView casts every item to KnowledgeAnnounceList.KnowledgeAnnounceDetail, so
 * the list passed to the constructor must hold only that type or binding fails with a
 * ClassCastException.
 */
package com.velvenor.managesystem.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.velvenor.managesystem.base.BaseButterKnifeAdapter;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.KnowledgeAnnounceList;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;

public class KnowledgeAnnounceListAdapter extends BaseButterKnifeAdapter {
    public KnowledgeAnnounceListAdapter(BaseVolleyActivity context, ArrayList list) {
        super(context, list);

    }

    /**
     * The matching _ViewBinding class fills these fields from the row view, and all six are
     * TextViews, including ivLogo.
     */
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

        ViewHolder(View view) {
            super(view);
        }
    }

    @Override
    protected void initView(Object obj, BaseViewHolder holder, int position) {
        bindDetail((KnowledgeAnnounceList.KnowledgeAnnounceDetail) obj, holder, position);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.adapter_company_event;
    }

    @Override
    protected BaseViewHolder initHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    /**
     * The holder is cast back to this adapter's ViewHolder, so it must be one made by initHolder.
     * Each text is set straight from the item's getter without conversion.
     */
    protected void bindDetail(KnowledgeAnnounceList.KnowledgeAnnounceDetail item, BaseViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tvType.setText(item.getDocKindName());
        // the logo shows the first two characters of the document kind
        viewHolder.ivLogo.setText(MyStringUtil.substring(item.getDocKindName(), 0, 2));
        viewHolder.tvBrief.setText(item.getNoticeTitle());
        viewHolder.tvNumber.setText(item.getDocKnowledgeNo());
        viewHolder.tvName.setText(item.getRegStaffName());
        viewHolder.tvDate.setText(item.getCheckDate());
    }
}
