/*
 * Shows rows of a summary report; each item is cast to OrderSaleCollectContent. The title combines
 * material, bill code and type. An optional line shows the customer, two lines show the requested
 * and actual quantities with their unit, and a last line shows the applicant and date. The
 * statistic type chooses between the out and in label strings for the two quantity lines.
 */
package com.velvenor.managesystem.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvenor.managesystem.base.BaseButterKnifeAdapter;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.OrderSaleCollectOriginal;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;

public class OrderSaleCollectAdapter extends BaseButterKnifeAdapter {

    /**
     * 收发汇总表
     */

    @Override
    protected void initView(Object object, BaseViewHolder viewHolder, int position) {
        bindContent((OrderSaleCollectOriginal.OrderSaleCollectContent) object, viewHolder, position);
    }

    public OrderSaleCollectAdapter(BaseVolleyActivity context, ArrayList items) {
        super(context, items);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.adapter_order_collect;
    }

    @Override
    protected BaseViewHolder initHolder(View view) {
        return new ViewHolder(view);
    }

    protected void bindContent(OrderSaleCollectOriginal.OrderSaleCollectContent item, BaseViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        holder.tvTitle.setText(MyStringUtil.join(item.getMaterialName(),
                "(", item.getInbillCode(), ")　—", item.getMtype()));
        holder.tvContent.setText(item.getCustomerName());
        // TextUtils.isEmpty treats null and "" alike, so a missing customer name hides the line.
        // Visibility is set on both branches, so it never depends on what the holder showed
        // before.
        holder.tvContent.setVisibility(TextUtils.isEmpty(item.getCustomerName()) ?
                View.GONE : View.VISIBLE);
        // Comparing from the literal keeps a null statistic type from throwing. "01" uses the out
        // labels and "02" the in labels. For any other value neither branch runs, and both
        // quantity views keep their previous text.
        if ("01".equals(item.getStatisticType())) {
            holder.tvApplyNum.setText(MyStringUtil.join(
                    context.getResources().getString(R.string.apply_outNumber),
                    item.getInoroutNumber(), item.getMunit()));
            holder.tvRealNum.setText(MyStringUtil.join(
                    context.getResources().getString(R.string.real_outNumber),
                    item.getActualInoroutNumber(), item.getMunit()));
        }
        if ("02".equals(item.getStatisticType())) {
            holder.tvApplyNum.setText(MyStringUtil.join(
                    context.getResources().getString(R.string.apply_inNumber),
                    item.getInoroutNumber(), item.getMunit()));
            holder.tvRealNum.setText(MyStringUtil.join(
                    context.getResources().getString(R.string.real_inNumber),
                    item.getActualInoroutNumber(), item.getMunit()));
        }

        holder.tvRegData.setText(MyStringUtil.join(item.getAppManName(), "  ", item.getAppDate()));
    }

    protected class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_applyNum)
        TextView tvApplyNum;
        @BindView(R.id.tv_realNum)
        TextView tvRealNum;
        @BindView(R.id.tv_regData)
        TextView tvRegData;

        ViewHolder(View view) {
            super(view);
            // Binding here fills the five fields right after the superclass constructor, with this
            // holder as the bind target.
            ButterKnife.bind(this, view);
        }
    }
}
