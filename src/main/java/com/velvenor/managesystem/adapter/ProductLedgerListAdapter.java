/*
 * Shows product ledger entries with a thumbnail on R.layout.adapter_product_ledger_list.
 * BaseButterKnifeAdapter creates holders through initHolder and routes each item through initView
 * to bindContent. bindContent fills the name, material kind, type and unit, hides the second
 * title, and then either requests the product image through the shared Volley ImageLoader or sets
 * the default loading drawable.
 */
package com.velvenor.managesystem.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.toolbox.ImageLoader;
import com.velvenor.managesystem.base.BaseButterKnifeAdapter;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.RequestManager;
import com.velvenor.managesystem.entity.ProductLedgerOriginal;
import com.velvenor.managesystem.utils.FileUtil;
import com.velvenor.managesystem.zhibaoyun.R;

public class ProductLedgerListAdapter extends BaseButterKnifeAdapter
{
	/**
	 * Taken from RequestManager in the constructor and shared by every row this adapter binds.
	 */
	private ImageLoader imageLoader;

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
		return R.layout.adapter_product_ledger_list;
	}

	@Override
	protected BaseViewHolder initHolder(View v)
	{
		return new ViewHolder(v);
	}

	protected void bindContent(ProductLedgerOriginal.ProductLedgerContent content, BaseViewHolder holder, int position)
	{
		ViewHolder viewHolder = (ViewHolder)holder;
		viewHolder.tvTitle2.setVisibility(View.GONE);
		viewHolder.tvTitle1.setText(content.getProductName());
		viewHolder.tvContent1.setText(content.getMaterialKindCom());
		viewHolder.tvContent2.setText(content.getMtype());
		// The status slot at the top of the row shows the unit, not a status.
		viewHolder.tvStatus.setText(content.getMunit());
		// A null or empty image name skips the network request and shows ic_default_loading
		// directly.
		if (!TextUtils.isEmpty(content.getProductImage()))
		{
			// The stored image name becomes a file path through FileUtil and then a full URL
			// through ApiConst. The listener shows ic_default_loading both while loading and on
			// error.
			String imgUrl = ApiConst.getUrl(FileUtil.getFilePath(content.getProductImage()));
			ImageLoader.ImageListener listener = ImageLoader.getImageListener(viewHolder.ivLogo, R.drawable.ic_default_loading,
					R.drawable.ic_default_loading);
			imageLoader.get(imgUrl, listener);
		}else
		{
			viewHolder.ivLogo.setImageResource(R.drawable.ic_default_loading);
		}
	}

	protected class ViewHolder extends BaseViewHolder{
		@BindView(R.id.iv_logo) ImageView ivLogo;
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

	protected ProductLedgerListAdapter()
	{
		super(null, null);
		imageLoader = RequestManager.getImageLoader();
	}
}
