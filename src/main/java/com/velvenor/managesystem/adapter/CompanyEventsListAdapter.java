/*
 * Renders company event records as list rows on top of BaseButterKnifeAdapter. This class supplies
 * the row layout id and builds its own ViewHolder from a row view. initView forwards each item to
 * bindItem, which fills the holder with the category, a short tag cut from the category, the
 * subject as plain text, a charge, place and time line, and the registrant and date.
 */
package com.velvenor.managesystem.adapter;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.velvenor.managesystem.base.BaseButterKnifeAdapter;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.CompanyEvents;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;

public class CompanyEventsListAdapter extends BaseButterKnifeAdapter<CompanyEvents> {

    public CompanyEventsListAdapter(BaseVolleyActivity context, ArrayList<CompanyEvents> items) {
        super(context, items);
    }

    protected class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_type) TextView tvType;
        @BindView(R.id.tv_brief) TextView tvBrief;
        @BindView(R.id.tv_number) TextView tvNumber;
        @BindView(R.id.tv_name) TextView tvName;
        @BindView(R.id.tv_date) TextView tvDate;
        @BindView(R.id.iv_logo) TextView ivLogo;

        ViewHolder(View view) {
            super(view);
        }
    }

    protected void initView(CompanyEvents item, BaseButterKnifeAdapter<CompanyEvents>
            .BaseViewHolder holder, int position) {
        bindItem(item, holder, position);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.adapter_company_event;
    }

    @Override
    protected BaseViewHolder initHolder(View view) {
        return new ViewHolder(view);
    }

    protected void bindItem(CompanyEvents item, BaseViewHolder holder, int position) {
        // initHolder here only ever creates this ViewHolder, so the cast holds for holders made
        // through it.
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tvType.setText(item.getEventCategoryName());
        // The logo is text: the 0 to 2 slice of the category name, as returned by
        // MyStringUtil.substring.
        viewHolder.ivLogo.setText(MyStringUtil.substring(item.getEventCategoryName(), 0, 2));
        String brief = item.getSubjectContent();
        // Html.fromHtml parses the subject as HTML, and toString drops the markup so only plain
        // text is shown.
        viewHolder.tvBrief.setText(Html.fromHtml(brief).toString());
        // The parts are joined with "  |  ", so charge C, place P and time T give "C  |  P  |  T".
        viewHolder.tvNumber.setText(MyStringUtil.concat
                (new String[]{item.getChargeName(), "  |  ",
                        item.getPlaceOccurrence(), "  |  ",
                        item.getOccurrenceTime()}));
        viewHolder.tvName.setText(item.getRegStaffName());
        viewHolder.tvDate.setText(item.getRegDate());
    }

}
