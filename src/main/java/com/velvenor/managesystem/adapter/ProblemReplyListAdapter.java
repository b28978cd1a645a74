/*
 * Lists problem replies through the shared ButterKnife adapter base, which takes the row layout
 * and holder from this class and calls initView, which forwards to fillHolder. Each row uses two
 * title-and-content pairs, the reply person and reply time labels with the registrar name and
 * registration date, while the third pair is hidden when the holder is built.
 */
package com.velvenor.managesystem.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvenor.managesystem.base.BaseButterKnifeAdapter;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.ProblemReplyOriginal;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;

public class ProblemReplyListAdapter extends BaseButterKnifeAdapter<ProblemReplyOriginal.ProblemReplyContent> {
    private Context activityContext;

    public ProblemReplyListAdapter(BaseVolleyActivity activityContext, ArrayList<ProblemReplyOriginal.ProblemReplyContent> dataList) {
        super(activityContext, dataList);
        this.activityContext = activityContext;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.adapter_item_property;
    }

    @Override
    protected BaseViewHolder initHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    protected void fillHolder(ProblemReplyOriginal.ProblemReplyContent item, BaseViewHolder holder, int position) {
        ViewHolder holder1 = (ViewHolder) holder;
        // The titles are fixed strings, yet set on each fill; only the two content lines vary per
        // item, and the date is shown as stored.
        holder1.tvTitleOne.setText(R.string.reply_person);
        holder1.tvTitleTwo.setText(R.string.reply_time);
        holder1.tvContentOne.setText(item.getRegStaffName());
        holder1.tvContentTwo.setText(item.getRegDate());
    }

    class ViewHolder extends BaseButterKnifeAdapter<ProblemReplyOriginal.ProblemReplyContent>.BaseViewHolder {
        @BindView(R.id.tv_titleOne) TextView tvTitleOne;
        @BindView(R.id.tv_contentOne) TextView tvContentOne;
        @BindView(R.id.ll_holderOne) LinearLayout llHolderOne;
        @BindView(R.id.tv_titleTwo) TextView tvTitleTwo;
        @BindView(R.id.tv_contentTwo) TextView tvContentTwo;
        @BindView(R.id.ll_holderTwo) LinearLayout llHolderTwo;
        @BindView(R.id.tv_titleThree) TextView tvTitleThree;
        @BindView(R.id.tv_contentThree) TextView tvContentThree;
        @BindView(R.id.ll_holderThree) LinearLayout llHolderThree;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The third container is hidden once per holder and fillHolder never sets its title or
            // content, so it stays out of every row.
            llHolderThree.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initView(ProblemReplyOriginal.ProblemReplyContent item, BaseViewHolder holder, int position) {
        fillHolder(item, holder, position);
    }
}
