/*
 * Lists development cost records as status rows on R.layout.adapter_recept_status_detail. getView
 * reuses a row's tagged ViewHolder, or inflates a new row and caches its views. It then writes the
 * customer, product, develop cost, month and salesman into fixed positions and colours the plan
 * status text by its value. Each call sets every text and colour that getView touches, so a
 * recycled row keeps no values from its earlier item.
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

public class ProductDevelopListAdapter extends ArrayAdapter<ProductSalesOriginal.ProductSalesContent>
{
	private LayoutInflater inflater;

	public ProductDevelopListAdapter(Context context, List<ProductSalesOriginal.ProductSalesContent> flight)
	{
		super(context, 0, flight);
		inflater = LayoutInflater.from(context);
	}

	public View getView(int position, View convertView, ViewGroup parent)
	{
		View rowView = convertView;
		ProductDevelopListAdapter.ViewHolder holder;

		// A null convertView means a new row; otherwise the holder cached in its tag is reused
		// without new lookups.
		if(rowView == null)
		{
			rowView = inflater.inflate(R.layout.adapter_recept_status_detail, parent, false);
			holder = ViewHolder.create((LinearLayout)rowView);
			rowView.setTag(holder);
		}
		else
		{
			holder = (ProductDevelopListAdapter.ViewHolder)rowView.getTag();
		}
		ProductSalesOriginal.ProductSalesContent entity = getItem(position);
		// The first two rows show content only; their titles are hidden on every bind.
		holder.titleOne.setVisibility(View.GONE);
		holder.contentOne.setText(entity.getCustomer());
		holder.titleTwo.setVisibility(View.GONE);
		// Example: kind "A" and product "B" give "A  B", joined with two spaces. A null or empty
		// kind shows only the product.
		if(!TextUtils.isEmpty(entity.getProductKind()))
		{
			holder.contentTwo.setText(entity.getProductKind() + "  " + entity.getProduct());
		}else
		{
			holder.contentTwo.setText(entity.getProduct());
		}
		holder.titleThree.setText(R.string.develop_cost);
		holder.contentThree.setText(entity.getDevelopCost());
		// The develop cost label and value share the chocolate colour, while the month and
		// salesman below use the gray text colour.
		holder.titleThree.setTextColor(getContext().getResources().getColor(R.color.chocolate));
		holder.contentThree.setTextColor(getContext().getResources().getColor(R.color.chocolate));
		// Row four puts the month in the title view and the salesman in the content view.
		holder.titleFour.setText(entity.getInMonth());
		holder.contentFour.setText(entity.getSalesManName());
		holder.titleFour.setTextColor(getContext().getResources().getColor(R.color.gray_Customerneed_tvTextColor));
		holder.contentFour.setTextColor(getContext().getResources().getColor(R.color.gray_Customerneed_tvTextColor));
		// Colour is chosen by exact string match: "草稿" red, "已提交" blue_textColor, "退回修改"
		// standard_yellow, and any other value, null included, black. The literal is the receiver
		// of equals, so a null status does not throw.
		String dataStatus = entity.getDataStatus();
		holder.planStatus.setText(entity.getDataStatus());
		if("草稿".equals(dataStatus))
		{
			holder.planStatus.setTextColor(getContext().getResources().getColor(R.color.red));
		}else if("已提交".equals(dataStatus))
		{
			holder.planStatus.setTextColor(getContext().getResources().getColor(R.color.blue_textColor));
		}else if("退回修改".equals(dataStatus))
		{
			holder.planStatus.setTextColor(getContext().getResources().getColor(R.color.standard_yellow));
		}else{
			holder.planStatus.setTextColor(getContext().getResources().getColor(R.color.black));
		}
		return rowView;
	}

	/**
	 * Caches the row's holder layouts, their title and content views, and the plan status view, so
	 * getView avoids repeated findViewById calls.
	 */
	private static class ViewHolder
	{
		public final LinearLayout rootView;
		public final LinearLayout holderOne;
		public final TextView titleOne;
		public final TextView contentOne;
		public final LinearLayout holderTwo;
		public final TextView titleTwo;
		public final TextView contentTwo;
		public final LinearLayout holderThree;
		public final TextView titleThree;
		public final TextView contentThree;
		public final LinearLayout holderFour;
		public final TextView titleFour;
		public final TextView contentFour;
		public final TextView planStatus;

		private ViewHolder(LinearLayout rootView, LinearLayout holderOne, TextView titleOne, TextView contentOne, LinearLayout holderTwo, TextView titleTwo, TextView contentTwo, LinearLayout holderThree, TextView titleThree, TextView contentThree, LinearLayout holderFour, TextView titleFour, TextView contentFour, TextView planStatus)
		{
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
			this.planStatus = planStatus;
		}

		/**
		 * Looks up each view once per inflated row. A missing id leaves a null field, and a view
		 * of another class throws ClassCastException on the cast.
		 */
		public static ProductDevelopListAdapter.ViewHolder create(LinearLayout rootView)
		{
			LinearLayout holderOne = (LinearLayout)rootView.findViewById(R.id.ll_holderOne_simpleList);
			TextView titleOne = (TextView)rootView.findViewById(R.id.tv_titleOne_simpleList);
			TextView contentOne = (TextView)rootView.findViewById(R.id.tv_contentOne_simpleList);
			LinearLayout holderTwo = (LinearLayout)rootView.findViewById(R.id.ll_holderTwo_simpleList);
			TextView titleTwo = (TextView)rootView.findViewById(R.id.tv_titleTwo_simpleList);
			TextView contentTwo = (TextView)rootView.findViewById(R.id.tv_contentTwo_simpleList);
			LinearLayout holderThree = (LinearLayout)rootView.findViewById(R.id.ll_holderThree_simpleList);
			TextView titleThree = (TextView)rootView.findViewById(R.id.tv_titleThree_simpleList);
			TextView contentThree = (TextView)rootView.findViewById(R.id.tv_contentThree_simpleList);
			LinearLayout holderFour = (LinearLayout)rootView.findViewById(R.id.ll_holderFour_simpleList);
			TextView titleFour = (TextView)rootView.findViewById(R.id.tv_titleFour_simpleList);
			TextView contentFour = (TextView)rootView.findViewById(R.id.tv_contentFour_simpleList);
			TextView planStatus = (TextView)rootView.findViewById(R.id.tv_planStatus);

			return new ProductDevelopListAdapter.ViewHolder(rootView, holderOne, titleOne, contentOne, holderTwo, titleTwo, contentTwo, holderThree, titleThree, contentThree, holderFour, titleFour, contentFour, planStatus);
		}
	}
}
