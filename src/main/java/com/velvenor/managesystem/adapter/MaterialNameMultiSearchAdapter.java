/*
 * Shows rProductsListMain items as checkable rows in a multi-choice list, with
 * BaseMultiChoiceAdapter holding the items and the selection map. The base class inflates the
 * layout named by getViewRootId and builds a holder through initHolder. It then hands each item to
 * init, which casts it and forwards it to bindItem. bindItem fills in the picture, the
 * material-name line and the multi-line remark.
 */
package com.velvenor.managesystem.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.velvenor.managesystem.base.BaseMultiChoiceAdapter;
import com.velvenor.managesystem.entity.rProductsListMain;
import com.velvenor.managesystem.utils.FileUtil;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.PictureUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.Map;

public class MaterialNameMultiSearchAdapter extends BaseMultiChoiceAdapter {
	public MaterialNameMultiSearchAdapter(Context context, ArrayList items, Map selectMap) {
		super(context, items, selectMap);
	}

	@Override
	protected int getViewRootId() {
		return R.layout.adapter_material_name;
	}

	@Override
	public boolean isEmpty() {
		return false;
	}

	@Override
	public BaseViewHolder initHolder(View convertView) {
		return new ViewHolder(convertView);
	}

	protected class ViewHolder extends BaseMultiChoiceAdapter<rProductsListMain>.BaseViewHolder {
		@BindView(R.id.cb_check)
		CheckBox cbCheck;
		@BindView(R.id.iv_logo)
		ImageView ivLogo;
		@BindView(R.id.tv_title1)
		TextView tvTitle1;
		@BindView(R.id.tv_content1)
		TextView tvContent1;

		ViewHolder(View view) {
			super(view);
		}

		@Override
		protected int setCheckBoxId() {
			return R.id.cb_check;
		}
	}

	@Override
	protected void init(Object object, BaseMultiChoiceAdapter.BaseViewHolder holder, int position) {
		// The cast throws ClassCastException if the list holds anything other than
		// rProductsListMain.
		rProductsListMain item = (rProductsListMain) object;
		bindItem(item, holder, position);
	}

	protected void bindItem(rProductsListMain item,
							BaseMultiChoiceAdapter<rProductsListMain>.BaseViewHolder holder,
							int position) {
		ViewHolder viewHolder = (ViewHolder) holder;
		// The checkbox is made visible on every bind, so a recycled row always shows it.
		viewHolder.cbCheck.setVisibility(View.VISIBLE);

		// Without an image path the placeholder is set directly. This way a recycled row does not
		// keep the previous item's picture.
		if (!TextUtils.isEmpty(item.getProductImage())) {
			String filePath = FileUtil.getFullPath(item.getProductImage());
			PictureUtil.displayImage(filePath, viewHolder.ivLogo, R.drawable.ic_default_loading, R.drawable.ic_default_loading, 0);
		} else {
			viewHolder.ivLogo.setImageResource(R.drawable.ic_default_loading);
		}
		viewHolder.tvTitle1.setText(MyStringUtil.concat("物料名称：", MyStringUtil.valueOrDefault(item.getProductName(), "")));

		// Entries in the extend remark are separated by @I@, and each entry is shown on its own
		// line. For example, a@I@b shows as a, then b on the next line. A null or empty result
		// clears the text.
		ArrayList<String> strings = MyStringUtil.split(item.getExtendRemark(), "@I@");
		if (strings != null && strings.size() != 0) {
			viewHolder.tvContent1.setText(MyStringUtil.join(strings, "\n"));
		} else {
			viewHolder.tvContent1.setText("");
		}
	}
}
