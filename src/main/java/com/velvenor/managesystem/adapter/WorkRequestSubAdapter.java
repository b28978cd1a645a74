/*
 * Lists WorkRequestSub entries as rows built from adapter_item_property, a layout with three
 * title/content pairs. Only the first two pairs are used. The holder hides the third pair once,
 * when it is created. initView passes each entry to bindSub, which fills pair one with
 * getBackMain() and pair two with the file name.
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
import com.velvenor.managesystem.entity.WorkRequestSub;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;

public class WorkRequestSubAdapter extends BaseButterKnifeAdapter<WorkRequestSub>{

    public WorkRequestSubAdapter(BaseVolleyActivity context, ArrayList<WorkRequestSub> datas) {
        super(context, datas);
        this.activityContext = context;
    }
    @Override
    protected int setLayoutId() {
        return R.layout.adapter_item_property;
    }
    @Override
    protected BaseViewHolder initHolder(View convertView) {
        return new ViewHolder(convertView);
    }
    class ViewHolder extends BaseViewHolder{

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

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The third pair is hidden once per inflated row, not on every bind. bindSub never
            // makes these views visible, so they stay hidden whenever the holder is bound again.
            tvTitleThree.setVisibility(View.GONE);
            tvContentThree.setVisibility(View.GONE);
        }
    }
    private Context activityContext;

    protected void bindSub(WorkRequestSub workRequestSub, BaseViewHolder convertView, int position) {
        ViewHolder holder = (ViewHolder) convertView;
        // Both titles are fixed strings set on every bind; they are not read from the entry.
        holder.tvTitleOne.setText("处理反馈：");
        holder.tvTitleTwo.setText("处理资料：");
        holder.tvContentOne.setText(workRequestSub.getBackMain());
        holder.tvContentTwo.setText(workRequestSub.getFileName());
        // The file-name content is drawn in R.color.primary, which is looked up through
        // getContext() on every bind.
        holder.tvContentTwo.setTextColor(getContext().getResources().getColor(R.color.primary));
    }

    @Override
    protected void initView(WorkRequestSub bean, BaseViewHolder holder, int pos) {
        bindSub(bean,holder,pos);
    }
}
