/*
 * Shows each StageRegisterContent as a two-line row that pairs its log name with its log content
 * under fixed labels, reusing the three-line property row layout. The third title and value are
 * hidden once, when each holder is created. bindContent never touches them, so they stay hidden
 * through recycling.
 */
package com.velvenor.managesystem.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvenor.managesystem.base.BaseButterKnifeAdapter;
import com.velvenor.managesystem.entity.StageRegisterOriginal;
import com.velvenor.managesystem.zhibaoyun.R;

public class StageRegistListAdapter extends BaseButterKnifeAdapter<StageRegisterOriginal.StageRegisterContent> {

    /**
     * Only subclasses can create it, and the base adapter receives null for both the activity and
     * the list.
     */
    protected StageRegistListAdapter() {
        super(null, null);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.adapter_item_property;
    }

    @Override
    protected BaseViewHolder initHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void initView(StageRegisterOriginal.StageRegisterContent itemPara, BaseViewHolder holderPara, int positionPara) {
        bindContent(itemPara, holderPara, positionPara);
    }

    protected void bindContent(final StageRegisterOriginal.StageRegisterContent item, BaseViewHolder holderPara, int positionPara) {
        ViewHolder holder = (ViewHolder) holderPara;
        holder.tvTitleOne.setText(R.string.property);
        holder.tvTitleTwo.setText(R.string.propertyValue);
        // The log name goes beside the property label and the log content beside the value label.
        holder.tvContentOne.setText(item.getLogName());
        holder.tvContentTwo.setText(item.getLogContent());
    }


    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_titleOne)
        TextView tvTitleOne;
        @BindView(R.id.tv_contentOne)
        TextView tvContentOne;
        @BindView(R.id.tv_titleTwo)
        TextView tvTitleTwo;
        @BindView(R.id.tv_contentTwo)
        TextView tvContentTwo;
        @BindView(R.id.tv_titleThree)
        TextView tvTitleThree;
        @BindView(R.id.tv_contentThree)
        TextView tvContentThree;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The layout has a third label and value pair that this adapter does not use, so both
            // views are hidden here.
            tvTitleThree.setVisibility(View.GONE);
            tvContentThree.setVisibility(View.GONE);
        }
    }


}
