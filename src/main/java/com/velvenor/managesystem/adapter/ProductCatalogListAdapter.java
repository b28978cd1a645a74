/*
 * Shows product ledger entries as catalog rows on R.layout.adapter_out_list.
 * BaseButterKnifeAdapter asks initHolder for a holder and passes each item to initView, which
 * casts it and hands it to bindContent. bindContent hides the first title and the status, shows
 * the product name and material kind, and prefixes the purchase price with a localized label.
 */
package com.velvenor.managesystem.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvenor.managesystem.base.BaseButterKnifeAdapter;
import com.velvenor.managesystem.entity.ProductLedgerOriginal;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.zhibaoyun.R;

public class ProductCatalogListAdapter extends BaseButterKnifeAdapter
{
	/**
	 * Captured from the first inflated row in initHolder. bindContent reads its resources, so it
	 * is null until a holder has been created.
	 */
	private Context context;

	@Override
	protected void initView(Object object, BaseViewHolder holder, int position)
	{
		// Items must be ProductLedgerOriginal.ProductLedgerContent, or this cast throws
		// ClassCastException.
		bindContent((ProductLedgerOriginal.ProductLedgerContent)object, holder, position);
	}

	@Override
	protected int setLayoutId()
	{
		return R.layout.adapter_out_list;
	}

	@Override
	protected BaseViewHolder initHolder(View v)
	{
		context = v.getContext();
		return new ViewHolder(v);
	}

	protected void bindContent(ProductLedgerOriginal.ProductLedgerContent content, BaseViewHolder holder, int position)
	{
		ViewHolder viewHolder = (ViewHolder)holder;
		viewHolder.tvTitle1.setVisibility(View.GONE);
		viewHolder.tvStatus.setVisibility(View.GONE);
		viewHolder.tvTitle2.setText(content.getProductName());
		viewHolder.tvContent1.setText(content.getMaterialKindCom());
		// The standard_purchase label and the purchase price string are joined by
		// MyStringUtil.concat in that order.
		viewHolder.tvContent2.setText(MyStringUtil.concat(new String[]{context.getResources().getString(R.string.standard_purchase), content.getPurchasePrice()}));
	}

	protected class ViewHolder extends BaseButterKnifeAdapter.BaseViewHolder
	{
		@BindView(R.id.tv_title1) TextView tvTitle1;
		@BindView(R.id.tv_status) TextView tvStatus;
		@BindView(R.id.tv_title2) TextView tvTitle2;
		@BindView(R.id.tv_content1) TextView tvContent1;
		@BindView(R.id.tv_content2) TextView tvContent2;
		ViewHolder(View v)
		{
			super(v);
			ButterKnife.bind(this, v);
		}
	}

	@Override
	public boolean isEmpty()
	{
		// Reports the adapter as non-empty whatever its item count.
		return false;
	}

	protected ProductCatalogListAdapter()
	{
		super(null, null);
	}
}
