/*
 * Turns examination history records into list rows of title and value pairs through the hooks of a
 * ButterKnife-based base adapter. The overrides supply the row layout and wrap each row view in a
 * ViewHolder, and each record reaches bindHistory through initView. Five name and value pairs are
 * read from the record's getters, and each title gets a colon appended. The sixth pair stays
 * hidden from the moment the holder is built.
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
import com.velvenor.managesystem.entity.ExamineHistory;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;

public class ExaminHistoryAdapter extends BaseButterKnifeAdapter<ExamineHistory> {
    /**
     * Holds the activity given to the constructor, used here to read the colour resource.
     */
    private Context viewContext;

    public ExaminHistoryAdapter(BaseVolleyActivity activity, ArrayList list) {
        super(activity, list);
        viewContext = activity;
    }
    @Override
    protected int setLayoutId() {
        return R.layout.adapter_item_order_count;
    }

    @Override
    protected BaseViewHolder initHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void initView(ExamineHistory entity, BaseViewHolder viewHolder, int position) {
        bindHistory(entity,viewHolder,position);
    }

    protected void bindHistory(ExamineHistory entity, BaseViewHolder viewHolder, int position) {
        // Requires the holder made by initHolder, because another BaseViewHolder type fails this
        // cast.
        ViewHolder holder = (ViewHolder) viewHolder;

        // Each title is the record's name text with a full-width colon appended, so a task name N
        // shows as "N：".
        holder.tvTitleOne.setText(MyStringUtil.concat(new String[]{entity.getTaskName(),"："}));
        holder.tvContentOne.setText(entity.getTaskValue());

        holder.tvTitleTwo.setText(MyStringUtil.concat(new String[]{entity.getExeName(),"："}));
        holder.tvContentTwo.setText(entity.getExeValue());

        holder.tvTitleThree.setText(MyStringUtil.concat(new String[]{entity.getOptionName(),"："}));
        holder.tvContentThree.setText(entity.getOptionValue());

        holder.tvTitleFour.setText(MyStringUtil.concat(new String[]{entity.getStateFullName(),"："}));
        holder.tvContentFour.setText(entity.getStateValue());
        // Only the fourth value is coloured red, and because the colour is set on every bind,
        // every row shows it the same way.
        holder.tvContentFour.setTextColor(viewContext.getResources().getColor(R.color.red));

        holder.tvTitleFive.setText(MyStringUtil.concat(new String[]{entity.getBeginTimeName(),"："}));
        // The sixth pair stays hidden, so each row shows only five pairs.
        holder.tvContentFive.setText(entity.getBeginTimeValue());
    }

    class ViewHolder extends BaseButterKnifeAdapter<ExamineHistory>.BaseViewHolder {
        @BindView(R.id.tv_titleOne)
        TextView tvTitleOne;
        @BindView(R.id.tv_contentOne)
        TextView tvContentOne;
        @BindView(R.id.ll_holderOne)
        LinearLayout llHolderOne;
        @BindView(R.id.tv_titleTwo)
        TextView tvTitleTwo;
        @BindView(R.id.tv_contentTwo)
        TextView tvContentTwo;
        @BindView(R.id.ll_holderTwo)
        LinearLayout llHolderTwo;
        @BindView(R.id.tv_titleThree)
        TextView tvTitleThree;
        @BindView(R.id.tv_contentThree)
        TextView tvContentThree;
        @BindView(R.id.ll_holderThree)
        LinearLayout llHolderThree;
        @BindView(R.id.tv_titleFour)
        TextView tvTitleFour;
        @BindView(R.id.tv_contentFour)
        TextView tvContentFour;
        @BindView(R.id.ll_holderFour)
        LinearLayout llHolderFour;
        @BindView(R.id.tv_titleFive)
        TextView tvTitleFive;
        @BindView(R.id.tv_contentFive)
        TextView tvContentFive;
        @BindView(R.id.ll_holderFive)
        LinearLayout llHolderFive;
        @BindView(R.id.tv_titleSix)
        TextView tvTitleSix;
        @BindView(R.id.tv_contentSix)
        TextView tvContentSix;
        @BindView(R.id.ll_holderSix)
        LinearLayout llHolderSix;

        ViewHolder(View itemView) {
            super(itemView);
            // Binding must happen before the next line, otherwise llHolderSix is still null and
            // setVisibility throws.
            ButterKnife.bind(this,itemView);


            // Hidden once per holder with GONE, so the sixth row takes no space for any record the
            // holder later shows.
            llHolderSix.setVisibility(View.GONE);
        }
    }
}
