/*
 * Renders rows of an order summary report, and each row has six labelled slots made of a title and
 * a value. The orderType code picks the labels: "01" uses customer and outbound wording, and "02"
 * uses supplier and inbound wording, while both read the same fields of OrderSaleCollectContent.
 * The query passed in decides which of the first four slots are hidden: a slot is hidden when its
 * matching query field is empty.
 */
package com.velvenor.managesystem.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvenor.managesystem.base.BaseButterKnifeAdapter;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.OrderCountQuery;
import com.velvenor.managesystem.entity.OrderSaleCollectOriginal;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;

/**
 * 订单汇总统计列表adapter
 */

public class OrderCountListAdapter extends BaseButterKnifeAdapter
{

    /**
     * The report type code compared in bindItem; any value other than "01" or "02" leaves the
     * titles and values unset.
     */
    private String orderType;
    /**
     * 查询条件
     */
    private OrderCountQuery query = new OrderCountQuery();

    @SuppressWarnings("unchecked")
    @Override
    protected void initView(Object item, BaseViewHolder holder, int position)
    {
        // Items must be OrderSaleCollectContent, the type the constructor's list declares, or this
        // cast throws.
        bindItem((OrderSaleCollectOriginal.OrderSaleCollectContent) item, holder, position);
    }

    @SuppressWarnings("unchecked")
    public OrderCountListAdapter(BaseVolleyActivity activity, ArrayList<OrderSaleCollectOriginal.OrderSaleCollectContent> items, String orderType, OrderCountQuery query)
    {
        super(activity, items);
        this.orderType = orderType;
        // Replaces the default query object; it must not be null, because bindItem calls its
        // getters for every row.
        this.query = query;
    }

    @Override
    protected int setLayoutId()
    {
        // Every row inflates the same layout, and orderType changes only the texts.
        return R.layout.adapter_item_order_count;
    }

    @Override
    protected BaseViewHolder initHolder(View view)
    {
        return new ViewHolder(view);
    }

    protected void bindItem(OrderSaleCollectOriginal.OrderSaleCollectContent content, BaseViewHolder holder, int position)
    {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Type "01" fills salesman, customer unit, material and storage, then the applied and
        // actual outbound quantities.
        if ("01".equals(orderType))
        {
            viewHolder.tvTitleOne.setText(R.string.salesman_colon);
            viewHolder.tvContentOne.setText(content.getAppManName());
            viewHolder.tvTitleTwo.setText(R.string.customer_unit_colon);
            viewHolder.tvContentTwo.setText(content.getCustomerName());
            viewHolder.tvTitleThree.setText(R.string.materiel_name);
            viewHolder.tvContentThree.setText(content.getMaterialName());
            viewHolder.tvTitleFour.setText(R.string.storage);
            viewHolder.tvContentFour.setText(content.getStorageName());
            viewHolder.tvTitleFive.setText(R.string.apply_outNumber);
            viewHolder.tvContentFive.setText(content.getInoroutNumber());
            viewHolder.tvTitleSix.setText(R.string.real_outNumber);
            viewHolder.tvContentSix.setText(content.getActualInoroutNumber());
        }
        else if ("02".equals(orderType))
        {
            viewHolder.tvTitleOne.setText(R.string.salesman_colon);
            viewHolder.tvContentOne.setText(content.getAppManName());
            viewHolder.tvTitleTwo.setText(R.string.supplier_unit_colon);
            viewHolder.tvContentTwo.setText(content.getCustomerName());
            viewHolder.tvTitleThree.setText(R.string.materiel_name);
            viewHolder.tvContentThree.setText(content.getMaterialName());
            viewHolder.tvTitleFour.setText(R.string.storage);
            viewHolder.tvContentFour.setText(content.getStorageName());
            viewHolder.tvTitleFive.setText(R.string.apply_inNumber);
            viewHolder.tvContentFive.setText(content.getInoroutNumber());
            viewHolder.tvTitleSix.setText(R.string.real_inNumber);
            viewHolder.tvContentSix.setText(content.getActualInoroutNumber());
        }

        // Slots one to four are hidden when the matching query field is empty, and
        // TextUtils.isEmpty treats null and "" alike. For example, with only a material set, slots
        // one, two and four are hidden and slot three is left as it is. Slots five and six, which
        // hold the quantities, have no such check.
        if (TextUtils.isEmpty(query.getAppMan()))
            viewHolder.llHolderOne.setVisibility(View.GONE);
        if (TextUtils.isEmpty(query.getCustomer()))
            viewHolder.llHolderTwo.setVisibility(View.GONE);
        if (TextUtils.isEmpty(query.getMaterial()))
            viewHolder.llHolderThree.setVisibility(View.GONE);
        if (TextUtils.isEmpty(query.getStorage()))
            viewHolder.llHolderFour.setVisibility(View.GONE);
    }

    class ViewHolder extends BaseButterKnifeAdapter.BaseViewHolder
    {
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

        ViewHolder(View view)
        {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
