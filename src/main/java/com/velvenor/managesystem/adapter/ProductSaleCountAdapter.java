/*
 * Shows aggregated product sales rows whose visible columns follow the search that produced them.
 * Each filled search field (month, market, customer, salesman, product type) keeps its matching
 * row section and fills it; an empty field hides that section. The product, price, actual volume,
 * plan and difference fields are always filled, using an empty string when a value is null. A
 * newly inflated row first passes through the module's dynamic column configuration. The
 * ViewHolder then caches all looked-up views in the row's tag for reuse.
 */
package com.velvenor.managesystem.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.common.DynamicConfigLab;
import com.velvenor.managesystem.entity.ProductSalesOriginal;
import com.velvenor.managesystem.entity.ProductSearchContent;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.List;

/**
 * 功能：产品销售总量，listview适配器；
 */
public class ProductSaleCountAdapter extends ArrayAdapter<ProductSalesOriginal.ProductSalesContent> {
    /**
     * The context passed to the constructor must be a BaseVolleyActivity, because it is cast into
     * this field for the dynamic configuration lookup.
     */
    private BaseVolleyActivity activity;
    private LayoutInflater inflater;
    /**
     * Search criteria shared by every row; they decide which sections each row shows.
     */
    private ProductSearchContent searchParams;

    public ProductSaleCountAdapter(Context context, List<ProductSalesOriginal.ProductSalesContent> users,
                                   ProductSearchContent searchParams) {
        super(context, 0, users);
        this.inflater = LayoutInflater.from(context);
        this.searchParams = searchParams;
        // A context that is not a BaseVolleyActivity fails here with a ClassCastException.
        this.activity = (BaseVolleyActivity) context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflation, holder creation and dynamic configuration happen only for a new row; a
        // recycled row keeps the configured state it already has.
        if (convertView == null) {
            LinearLayout rootView = (LinearLayout) inflater
                    .inflate(R.layout.adapter_count_list, parent, false);
            holder = ViewHolder.from(rootView);
            rootView.setTag(holder);

            // Gets the configuration for the subConColumns module by its string key and applies it
            // to every control in the row.
            DynamicConfigLab.get(activity,
                    getContext().getString(R.string.module_subConColumns)).applyConfig(holder.rootView);// 对列表项中所有控件进行动态配置


            // The same configuration then decides which controls in the row are shown or hidden,
            // after applyConfig has run.
            DynamicConfigLab.get(activity,
                    getContext().getString(R.string.module_subConColumns)).applyVisibility(holder.rootView);// 对列表项根据动态配置来显示隐藏


        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ProductSalesOriginal.ProductSalesContent item = getItem(position);

        // Example: a search with a month set labels section one "month" and shows the item's
        // inMonth; with no month, the whole section is set GONE.
        if (!TextUtils.isEmpty(searchParams.getMonth())) {
            holder.titleOne.setText(R.string.month_colon);
            holder.contentOne.setText(item.getInMonth());
        } else {
            holder.holderOne.setVisibility(View.GONE);
        }
        // 市场
        if (!TextUtils.isEmpty(searchParams.getMarket())) {
            // Only the market value is written; the section's title is left as the layout supplies
            // it.
            holder.contentTwo.setText(item.getMarketend());
        } else {
            holder.holderTwo.setVisibility(View.GONE);
        }
        // 客户
        if (!TextUtils.isEmpty(searchParams.getCustomer())) {
            holder.titleThree.setText(R.string.cutomer_colon);
            holder.contentThree.setText(item.getCustomer());
        } else {
            holder.holderThree.setVisibility(View.GONE);
        }
        // 业务员
        if (!TextUtils.isEmpty(searchParams.getSaleman())) {
            holder.titleFour.setText(R.string.salesman_colon);
            holder.contentFour.setText(item.getRegStaffName());
        } else {
            holder.holderFour.setVisibility(View.GONE);
        }
        // 产品类型
        if (!TextUtils.isEmpty(searchParams.getProductType())) {
            holder.titleFive.setText(R.string.productType_colon);
            holder.contentFive.setText(item.getProductKind());
        } else {
            holder.holderFive.setVisibility(View.GONE);
        }
        // 销售产品
        holder.titleSix.setText(R.string.salesProduct);
        holder.contentSix.setText(item.getProduct());
        // 价格
        if (item.getUnitPrice() == null) {
            holder.titleSeven.setText(getContext().getString(R.string.product_priceNew, ""));
        } else {
            holder.titleSeven.setText(getContext().getString(R.string.product_priceNew,
                    item.getUnitPrice()));
        }
        // 销售量
        if (item.getRealData() == null) {
            holder.contentSeven.setText(getContext().getString(R.string.sales_number_new,
                    ""));
        } else {
            holder.contentSeven.setText(getContext().getString(R.string.sales_number_new,
                    item.getRealData()));
        }
        // 计划量
        if (item.getPlanData() == null) {
            holder.titleEight.setText(getContext().getString(R.string.planData,
                    ""));
        } else {
            holder.titleEight.setText(getContext().getString(R.string.planData,
                    item.getPlanData()));
        }
        // 差值
        if (item.getDifferent() == null) {
            holder.contentEight.setText(getContext().getString(R.string.different,
                    ""));
        } else {
            holder.contentEight.setText(getContext().getString(R.string.different,
                    item.getDifferent()));
        }

        return holder.rootView;
    }

    /**
     * Caches the eight row sections, their title and content views, and the development-cost block
     * of the adapter_count_list layout.
     */
    public static class ViewHolder {
        public final LinearLayout rootView;
        public final LinearLayout holderOne;
        public final LinearLayout holderTwo;
        public final LinearLayout holderThree;
        public final LinearLayout holderFour;
        public final LinearLayout holderFive;
        public final LinearLayout holderSix;
        public final LinearLayout holderSeven;
        public final LinearLayout holderEight;
        public final LinearLayout developCostHolder;
        public final TextView titleOne;
        public final TextView contentOne;
        public final TextView titleTwo;
        public final TextView contentTwo;
        public final TextView titleThree;
        public final TextView contentThree;
        public final TextView titleFour;
        public final TextView contentFour;
        public final TextView titleFive;
        public final TextView contentFive;
        public final TextView titleSix;
        public final TextView contentSix;
        public final TextView titleSeven;
        public final TextView contentSeven;
        public final TextView titleEight;
        public final TextView contentEight;

        private ViewHolder(LinearLayout rootView, LinearLayout holderOne, LinearLayout holderTwo,
                           LinearLayout holderThree, LinearLayout holderFour,
                           LinearLayout holderFive, LinearLayout holderSix, LinearLayout holderSeven,
                           LinearLayout holderEight, LinearLayout developCostHolder, TextView titleOne,
                           TextView contentOne, TextView titleTwo, TextView contentTwo,
                           TextView titleThree, TextView contentThree, TextView titleFour,
                           TextView contentFour, TextView titleFive, TextView contentFive,
                           TextView titleSix, TextView contentSix, TextView titleSeven,
                           TextView contentSeven, TextView titleEight, TextView contentEight) {
            this.rootView = rootView;
            this.holderOne = holderOne;
            this.holderTwo = holderTwo;
            this.holderThree = holderThree;
            this.holderFour = holderFour;
            this.holderFive = holderFive;
            this.holderSix = holderSix;
            this.holderSeven = holderSeven;
            this.holderEight = holderEight;
            this.titleOne = titleOne;
            this.contentOne = contentOne;
            this.titleTwo = titleTwo;
            this.contentTwo = contentTwo;
            this.titleThree = titleThree;
            this.contentThree = contentThree;
            this.titleFour = titleFour;
            this.contentFour = contentFour;
            this.titleFive = titleFive;
            this.contentFive = contentFive;
            this.titleSix = titleSix;
            this.contentSix = contentSix;
            this.titleSeven = titleSeven;
            this.contentSeven = contentSeven;
            this.titleEight = titleEight;
            this.contentEight = contentEight;
            // developCostHolder is assigned last, though it comes before the titles in the
            // parameter list.
            this.developCostHolder = developCostHolder;
        }

        /**
         * The row sections and title/content views use the shared simpleList ids, so the layout
         * must define each of them.
         */
        public static ViewHolder from(LinearLayout rootView) {
            LinearLayout holderOne = (LinearLayout) rootView
                    .findViewById(R.id.ll_holderOne_simpleList);
            LinearLayout holderTwo = (LinearLayout) rootView
                    .findViewById(R.id.ll_holderTwo_simpleList);
            LinearLayout holderThree = (LinearLayout) rootView
                    .findViewById(R.id.ll_holderThree_simpleList);
            LinearLayout holderFour = (LinearLayout) rootView
                    .findViewById(R.id.ll_holderFour_simpleList);
            TextView titleOne = ((TextView) rootView.findViewById(R.id.tv_titleOne_simpleList));
            TextView contentOne = ((TextView) rootView.findViewById(R.id.tv_contentOne_simpleList));
            TextView titleTwo = ((TextView) rootView.findViewById(R.id.tv_titleTwo_simpleList));
            TextView contentTwo = ((TextView) rootView.findViewById(R.id.tv_contentTwo_simpleList));
            TextView titleThree = ((TextView) rootView.findViewById(R.id.tv_titleThree_simpleList));
            TextView contentThree = ((TextView) rootView
                    .findViewById(R.id.tv_contentThree_simpleList));
            TextView titleFour = ((TextView) rootView.findViewById(R.id.tv_titleFour_simpleList));
            TextView contentFour = ((TextView) rootView.findViewById(R.id.tv_contentFour_simpleList));
            LinearLayout holderFive = (LinearLayout) rootView
                    .findViewById(R.id.ll_holderFive_simpleList);
            TextView contentFive = ((TextView) rootView.findViewById(R.id.tv_contentFive_simpleList));
            TextView titleFive = ((TextView) rootView.findViewById(R.id.tv_titleFive_simpleList));
            LinearLayout holderSix = (LinearLayout) rootView
                    .findViewById(R.id.ll_holderSix_simpleList);
            TextView titleSix = ((TextView) rootView.findViewById(R.id.tv_titleSix_simpleList));
            TextView contentSix = ((TextView) rootView.findViewById(R.id.tv_contentSix_simpleList));
            LinearLayout holderSeven = (LinearLayout) rootView
                    .findViewById(R.id.ll_holderSeven_simpleList);
            TextView titleSeven = ((TextView) rootView.findViewById(R.id.tv_titleSeven_simpleList));
            TextView contentSeven = ((TextView) rootView
                    .findViewById(R.id.tv_contentSeven_simpleList));
            LinearLayout holderEight = (LinearLayout) rootView
                    .findViewById(R.id.ll_holderEight_simpleList);
            TextView titleEight = ((TextView) rootView.findViewById(R.id.tv_titleEight_simpleList));
            TextView contentEight = ((TextView) rootView
                    .findViewById(R.id.tv_contentEight_simpleList));
            // 只针对列表cost动态配置
            LinearLayout developCostHolder = (LinearLayout) rootView
                    .findViewById(R.id.ll_developCost);
            return new ViewHolder(rootView, holderOne, holderTwo, holderThree, holderFour,
                    holderFive, holderSix, holderSeven, holderEight, developCostHolder, titleOne,
                    contentOne, titleTwo, contentTwo, titleThree, contentThree, titleFour,
                    contentFour, titleFive, contentFive, titleSix, contentSix, titleSeven,
                    contentSeven, titleEight, contentEight);
        }
    }
}
