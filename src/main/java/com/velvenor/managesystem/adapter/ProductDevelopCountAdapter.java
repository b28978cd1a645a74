/*
 * Renders one development-expense summary row for each ProductSalesContent in a list. getView
 * inflates R.layout.adapter_develop_count_list only when no recycled row is given. It then caches
 * the row's layouts and text views in a ViewHolder stored in the row tag, and applies the
 * development-expense module's DynamicConfigLab settings to the new row. The ProductSearchContent
 * passed in decides which of the first five grouping rows are filled: a row is filled only when
 * its search field is non-empty. The product and cost lines are written on every call; a null cost
 * is formatted with an empty argument.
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

public class ProductDevelopCountAdapter extends ArrayAdapter<ProductSalesOriginal.ProductSalesContent>
{
	private LayoutInflater inflater;
	/**
	 * Search criteria shared by every row. The month, market, customer, salesman and product type
	 * values choose which grouping rows are filled.
	 */
	private ProductSearchContent searchContent;
	private BaseVolleyActivity baseVolleyActivity;

	public ProductDevelopCountAdapter(Context context, List<ProductSalesOriginal.ProductSalesContent> flight, ProductSearchContent productSearchContent)
	{
		super(context, 0, flight);
		inflater = LayoutInflater.from(context);
		searchContent = productSearchContent;
		// The same context is cast so DynamicConfigLab can be looked up. Constructing the adapter
		// with a Context that is not a BaseVolleyActivity throws ClassCastException here.
		baseVolleyActivity = (BaseVolleyActivity)context;
	}

	public View getView(int position, View convertView, ViewGroup parent)
	{
		View rowView = convertView;
		ProductDevelopCountAdapter.ViewHolder holder;

		// Only a freshly inflated row is searched for views and configured. A recycled row reuses
		// the holder in its tag, so the dynamic configuration runs once per row view, not once per
		// item.
		if(rowView == null)
		{
			rowView = inflater.inflate(R.layout.adapter_develop_count_list, parent, false);
			holder = ViewHolder.create((LinearLayout)rowView);
			rowView.setTag(holder);
			// apply the development expense module's dynamic configuration to the new row
			DynamicConfigLab.get(baseVolleyActivity,getContext().getString(R.string.module_developExpenseEecord)).applyVisibility(holder.rootView);
			// Labels are applied after visibility, both to holder.rootView, and both fetch the
			// configuration with the same module name string.
			DynamicConfigLab.get(baseVolleyActivity,getContext().getString(R.string.module_developExpenseEecord)).applyLabels(holder.rootView);
		}
		else
		{
			holder = (ProductDevelopCountAdapter.ViewHolder)rowView.getTag();
		}
		ProductSalesOriginal.ProductSalesContent entity = getItem(position);
		// Example: when getMonth() is null or "", TextUtils.isEmpty is true and holderOne is set
		// to GONE. Otherwise the month label and the entity's inMonth value are shown.
		if(!TextUtils.isEmpty(searchContent.getMonth()))
		{
			holder.titleOne.setText(R.string.month_colon);
			holder.contentOne.setText(entity.getInMonth());
		}else{
			holder.holderOne.setVisibility(View.GONE);
		}
		// The market row keeps the title from its layout; only its content is set, from
		// getMarketend.
		if(!TextUtils.isEmpty(searchContent.getMarket()))
		{
			holder.contentTwo.setText(entity.getMarketend());
		}else
		{
			holder.holderTwo.setVisibility(View.GONE);
		}
		if(!TextUtils.isEmpty(searchContent.getCustomer()))
		{
			holder.titleThree.setText(R.string.cutomer_colon);
			holder.contentThree.setText(entity.getCustomer());
		}else
		{
			holder.holderThree.setVisibility(View.GONE);
		}
		// The salesman condition is read through getSaleman, and the row shows getSalesManName.
		if(!TextUtils.isEmpty(searchContent.getSaleman()))
		{
			holder.titleFour.setText(R.string.salesman_colon);
			holder.contentFour.setText(entity.getSalesManName());
		}else
		{
			holder.holderFour.setVisibility(View.GONE);
		}
		if(!TextUtils.isEmpty(searchContent.getProductType()))
		{
			holder.titleFive.setText(R.string.productType_colon);
			holder.contentFive.setText(entity.getProductKind());
		}else
		{
			holder.holderFive.setVisibility(View.GONE);
		}
		// The product row has no search condition and is always filled.
		holder.titleSix.setText(R.string.salesProduct);
		holder.contentSix.setText(entity.getProduct());
		// getString formats the value into receipt_price_count. A null price passes "", so the
		// label still appears, with no amount.
		if(entity.getReceiptPrice() == null)
		{
			holder.titleSeven.setText(getContext().getString(R.string.receipt_price_count, ""));
		}else{
			holder.titleSeven.setText(getContext().getString(R.string.receipt_price_count, entity.getReceiptPrice()));
		}
		// The same null-to-empty pattern repeats for plan money, real money, activity, increase
		// and develop cost. Rows seven to nine each carry two amounts, one in the title view and
		// one in the content view.
		if(entity.getPlanMoney() == null)
		{
			holder.contentSeven.setText(getContext().getString(R.string.plan_money_all,""));
		}else{
			holder.contentSeven.setText(getContext().getString(R.string.plan_money_all,entity.getPlanMoney()));
		}
		if(entity.getRealMoney() == null)
		{
			holder.titleEight.setText(getContext().getString(R.string.real_money_all,""));
		}else{
			holder.titleEight.setText(getContext().getString(R.string.real_money_all,entity.getRealMoney()));
		}
		if(entity.getActivityCost() == null)
		{
			holder.contentEight.setText(getContext().getString(R.string.activity_cost_all,""));
		}else{
			holder.contentEight.setText(getContext().getString(R.string.activity_cost_all,entity.getActivityCost()));
		}
		if(entity.getIncreaseCost() == null)
		{
			holder.titleNine.setText(getContext().getString(R.string.increase_cost_all,""));
		}else{
			holder.titleNine.setText(getContext().getString(R.string.increase_cost_all,entity.getIncreaseCost()));
		}
		if(entity.getDevelopCost() == null)
		{
			holder.contentNine.setText(getContext().getString(R.string.develop_cost_all,""));
		}else{
			holder.contentNine.setText(getContext().getString(R.string.develop_cost_all,entity.getDevelopCost()));
		}
		return rowView;
	}

	/**
	 * Keeps direct references to the row's holder layouts, their title and content views, and the
	 * develop cost layout, so a recycled row is never searched again.
	 */
	public static class ViewHolder
	{
		public final LinearLayout rootView;
		public final LinearLayout holderOne;
		public final LinearLayout holderTwo;
		public final LinearLayout holderThree;
		public final LinearLayout holderFour;
		public final LinearLayout holderFive;
		public final LinearLayout holderSix;
		public final LinearLayout holderSeven;
		public final LinearLayout holderEight;
		public final LinearLayout holderNine;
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
		public final TextView titleNine;
		public final TextView contentNine;
		public final LinearLayout developCostLayout;

		/**
		 * The parameter order differs from the field order: developCostLayout comes before
		 * holderNine, and create passes its arguments in that same order.
		 */
		private ViewHolder(LinearLayout rootView, LinearLayout holderOne, LinearLayout holderTwo, LinearLayout holderThree, LinearLayout holderFour, LinearLayout holderFive, LinearLayout holderSix, LinearLayout holderSeven, LinearLayout holderEight, LinearLayout developCostLayout,LinearLayout holderNine,TextView titleOne, TextView contentOne, TextView titleTwo, TextView contentTwo, TextView titleThree, TextView contentThree, TextView titleFour, TextView contentFour, TextView titleFive, TextView contentFive, TextView titleSix, TextView contentSix, TextView titleSeven, TextView contentSeven, TextView titleEight, TextView contentEight,TextView titleNine,TextView contentNine)
		{
			this.rootView = rootView;
			this.holderOne = holderOne;
			this.holderTwo = holderTwo;
			this.holderThree = holderThree;
			this.holderFour = holderFour;
			this.holderFive = holderFive;
			this.holderSix = holderSix;
			this.holderSeven = holderSeven;
			this.holderEight = holderEight;
			this.holderNine = holderNine;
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
			this.titleNine = titleNine;
			this.contentNine = contentNine;
			this.developCostLayout = developCostLayout;
		}

		/**
		 * Each lookup casts findViewById. An id missing from the layout leaves a null field rather
		 * than an exception, while a view of another class throws ClassCastException.
		 */
		public static ProductDevelopCountAdapter.ViewHolder create(LinearLayout rootView)
		{
			LinearLayout holderOne = (LinearLayout)rootView.findViewById(R.id.ll_holderOne_simpleList);
			LinearLayout holderTwo = (LinearLayout)rootView.findViewById(R.id.ll_holderTwo_simpleList);
			LinearLayout holderThree = (LinearLayout)rootView.findViewById(R.id.ll_holderThree_simpleList);
			LinearLayout holderFour = (LinearLayout)rootView.findViewById(R.id.ll_holderFour_simpleList);
			TextView titleOne = (TextView)rootView.findViewById(R.id.tv_titleOne_simpleList);
			TextView contentOne = (TextView)rootView.findViewById(R.id.tv_contentOne_simpleList);
			TextView titleTwo = (TextView)rootView.findViewById(R.id.tv_titleTwo_simpleList);
			TextView contentTwo = (TextView)rootView.findViewById(R.id.tv_contentTwo_simpleList);
			TextView titleThree = (TextView)rootView.findViewById(R.id.tv_titleThree_simpleList);
			TextView contentThree = (TextView)rootView.findViewById(R.id.tv_contentThree_simpleList);
			TextView titleFour = (TextView)rootView.findViewById(R.id.tv_titleFour_simpleList);
			TextView contentFour = (TextView)rootView.findViewById(R.id.tv_contentFour_simpleList);
			LinearLayout holderFive = (LinearLayout)rootView.findViewById(R.id.ll_holderFive_simpleList);
			TextView contentFive = (TextView)rootView.findViewById(R.id.tv_contentFive_simpleList);
			TextView titleFive = (TextView)rootView.findViewById(R.id.tv_titleFive_simpleList);
			LinearLayout holderSix = (LinearLayout)rootView.findViewById(R.id.ll_holderSix_simpleList);
			TextView titleSix = (TextView)rootView.findViewById(R.id.tv_titleSix_simpleList);
			TextView contentSix = (TextView)rootView.findViewById(R.id.tv_contentSix_simpleList);
			LinearLayout holderSeven = (LinearLayout)rootView.findViewById(R.id.ll_holderSeven_simpleList);
			TextView titleSeven = (TextView)rootView.findViewById(R.id.tv_titleSeven_simpleList);
			TextView contentSeven = (TextView)rootView.findViewById(R.id.tv_contentSeven_simpleList);
			LinearLayout holderEight = (LinearLayout)rootView.findViewById(R.id.ll_holderEight_simpleList);
			TextView titleEight = (TextView)rootView.findViewById(R.id.tv_titleEight_simpleList);
			TextView contentEight = (TextView)rootView.findViewById(R.id.tv_contentEight_simpleList);
			LinearLayout developCost = (LinearLayout)rootView.findViewById(R.id.ll_developCost);
			LinearLayout holderNine = (LinearLayout)rootView.findViewById(R.id.ll_holderNine_simpleList);
			TextView titleNine = (TextView)rootView.findViewById(R.id.tv_titleNine_simpleList);
			TextView contentNine = (TextView)rootView.findViewById(R.id.tv_contentNine_simpleList);
			// Argument positions must match the constructor: developCost sits between holderEight
			// and holderNine.
			return new ProductDevelopCountAdapter.ViewHolder(rootView, holderOne, holderTwo, holderThree, holderFour, holderFive, holderSix, holderSeven, holderEight, developCost, holderNine, titleOne,contentOne, titleTwo, contentTwo, titleThree, contentThree, titleFour, contentFour, titleFive, contentFive, titleSix, contentSix, titleSeven, contentSeven, titleEight, contentEight, titleNine, contentNine);
		}
	}
}
