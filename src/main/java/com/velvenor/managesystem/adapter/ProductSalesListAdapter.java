/*
 * Shows product sales records as status rows in the adapter_recept_status_detail layout. getView
 * reuses a cached holder, puts customer, product, actual sales, month and salesman into four
 * title/content slots, and colours the status text. Every colour and visibility is set on each
 * bind, so a recycled row never keeps the look of the row it last showed. The ViewHolder only
 * looks up and keeps the views of one inflated row.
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

import com.velvenor.managesystem.entity.ProductSalesOriginal;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.List;

/**
 * 功能：产品销售数据，listview适配器；
 */
public class ProductSalesListAdapter extends ArrayAdapter<ProductSalesOriginal.ProductSalesContent> {
    private LayoutInflater inflater;

    public ProductSalesListAdapter(Context context, List<ProductSalesOriginal.ProductSalesContent> users) {
        super(context, 0, users);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        ProductSalesOriginal.ProductSalesContent item = getItem(position);
        if (convertView == null) {
            LinearLayout rootView = (LinearLayout) inflater
                    .inflate(R.layout.adapter_recept_status_detail, parent, false);
            holder = ViewHolder.from(rootView);
            rootView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The first two slots hide their titles, so customer and product show as bare values.
        holder.titleOne.setVisibility(View.GONE);
        holder.contentOne.setText(item.getCustomer());// 用户客户
        holder.titleTwo.setVisibility(View.GONE);
        // A non-empty kind is joined to the product with two spaces, for example kind "A" and
        // product "B" give "A  B"; an empty or null kind shows only the product.
        if (!TextUtils.isEmpty(item.getProductKind())) {
            holder.contentTwo.setText(item.getProductKind() + "  " + item.getProduct());// 产品类型+产品
        } else {
            holder.contentTwo.setText(item.getProduct());// 产品
        }
        // The actual sales slot is coloured chocolate, in both title and content, to stand out
        // from the grey month and salesman line below.
        holder.titleThree.setText(R.string.actualSales);
        holder.contentThree.setText(item.getRealData());// 实际销售量
        holder.titleThree.setTextColor(
                getContext().getResources().getColor(R.color.chocolate));
        holder.contentThree.setTextColor(
                getContext().getResources().getColor(R.color.chocolate));
        // Here the title view holds data (the month), not a label.
        holder.titleFour.setText(item.getInMonth());// 时间
        holder.contentFour.setText(item.getRegStaffName());// 业务员
        holder.titleFour.setTextColor(getContext().getResources().getColor(
                R.color.gray_Customerneed_tvTextColor));
        holder.contentFour.setTextColor(getContext().getResources().getColor(
                R.color.gray_Customerneed_tvTextColor));
        String planStatus = item.getDataStatus();
        holder.planStatusText.setText(item.getDataStatus());
        // Status colours match on the exact status text: draft is red, submitted is blue, returned
        // for changes is yellow, and any other value, including null, is black.
        if ("草稿".equals(planStatus)) {
            holder.planStatusText.setTextColor(getContext().getResources().getColor(R.color.red));
        } else if ("已提交".equals(planStatus)) {
            holder.planStatusText.setTextColor(getContext().getResources().getColor(R.color.blue_textColor));
        } else if ("退回修改".equals(planStatus)) {
            holder.planStatusText.setTextColor(getContext().getResources().getColor(R.color.standard_yellow));
        } else {
            holder.planStatusText.setTextColor(getContext().getResources().getColor(R.color.black));

        }
        return holder.rootView;
    }

    /**
     * Holds the row layout, its four slots and the status view for one inflated row.
     */
    private static class ViewHolder {
        public final LinearLayout rootView;
        public final LinearLayout holderOne;
        public final LinearLayout holderTwo;
        public final LinearLayout holderThree;
        public final LinearLayout holderFour;
        public final TextView titleOne;
        public final TextView contentOne;
        public final TextView titleTwo;
        public final TextView contentTwo;
        public final TextView titleThree;
        public final TextView contentThree;
        public final TextView titleFour;
        public final TextView contentFour;
        public final TextView planStatusText;

        private ViewHolder(LinearLayout rootView, LinearLayout holderOne, TextView titleOne,
                           TextView contentOne, LinearLayout holderTwo, TextView titleTwo,
                           TextView contentTwo, LinearLayout holderThree, TextView titleThree,
                           TextView contentThree, LinearLayout holderFour, TextView titleFour,
                           TextView contentFour, TextView planStatusText) {
            super();
            this.rootView = rootView;
            this.holderOne = holderOne;
            this.titleOne = titleOne;
            this.contentOne = contentOne;
            this.holderTwo = holderTwo;
            this.titleTwo = titleTwo;
            this.contentTwo = contentTwo;
            this.holderThree = holderThree;
            this.titleThree = titleThree;
            this.contentThree = contentThree;
            this.holderFour = holderFour;
            this.titleFour = titleFour;
            this.contentFour = contentFour;
            this.planStatusText = planStatusText;
        }

        /**
         * Looks up each view of the row, including tv_planStatus, once per inflation.
         */
        public static ViewHolder from(LinearLayout rootView) {
            LinearLayout holderOne = (LinearLayout) rootView
                    .findViewById(R.id.ll_holderOne_simpleList);
            TextView titleOne = ((TextView) rootView.findViewById(R.id.tv_titleOne_simpleList));
            TextView contentOne = ((TextView) rootView.findViewById(R.id.tv_contentOne_simpleList));
            LinearLayout holderTwo = (LinearLayout) rootView
                    .findViewById(R.id.ll_holderTwo_simpleList);
            TextView titleTwo = ((TextView) rootView.findViewById(R.id.tv_titleTwo_simpleList));
            TextView contentTwo = ((TextView) rootView.findViewById(R.id.tv_contentTwo_simpleList));
            LinearLayout holderThree = (LinearLayout) rootView
                    .findViewById(R.id.ll_holderThree_simpleList);
            TextView titleThree = ((TextView) rootView.findViewById(R.id.tv_titleThree_simpleList));
            TextView contentThree = ((TextView) rootView
                    .findViewById(R.id.tv_contentThree_simpleList));
            LinearLayout holderFour = (LinearLayout) rootView
                    .findViewById(R.id.ll_holderFour_simpleList);
            TextView titleFour = ((TextView) rootView.findViewById(R.id.tv_titleFour_simpleList));
            TextView contentFour = ((TextView) rootView.findViewById(R.id.tv_contentFour_simpleList));
            TextView tvPlanStatus = ((TextView) rootView.findViewById(R.id.tv_planStatus));
            return new ViewHolder(rootView, holderOne, titleOne, contentOne, holderTwo, titleTwo,
                    contentTwo, holderThree, titleThree, contentThree, holderFour, titleFour,
                    contentFour, tvPlanStatus);
        }
    }
}
