/*
 * Shows MaterielLomContent search results in a BaseMultiChoiceAdapter list. The base class
 * inflates the layout from getViewRootId, creates holders through initHolder and hands each item
 * to init, which casts it and calls bindItem. Rows whose type equals BPMX.TARGETTHRID show the
 * name joined to its extra parameter, a visible type-code line and a self-code line. Other rows
 * show only the name and an id line.
 */
package com.velvenor.managesystem.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.velvenor.managesystem.base.BaseMultiChoiceAdapter;
import com.velvenor.managesystem.entity.MaterielLomContent;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.Map;

public class MaterialSearchAdapter extends BaseMultiChoiceAdapter {
	public MaterialSearchAdapter(Context context, ArrayList items, Map selectMap) {
		super(context, items, selectMap);
	}

	@Override
	protected int getViewRootId() {
		return R.layout.adapter_material_search;
	}

	@Override
	public BaseViewHolder initHolder(View convertView) {
		return new ViewHolder(convertView);
	}

	class ViewHolder extends BaseMultiChoiceAdapter<MaterielLomContent>.BaseViewHolder {
		@BindView(R.id.tv_title)
		TextView tvTitle;
		@BindView(R.id.tv_code)
		TextView tvCode;
		@BindView(R.id.tv_type_code)
		TextView tvTypeCode;

		ViewHolder(View view) {
			super(view);
		}

		@Override
		protected int setCheckBoxId() {
			// No checkbox id is given here, and this holder binds no checkbox field.
			return 0;
		}
	}

	@Override
	protected void init(Object object, BaseMultiChoiceAdapter.BaseViewHolder holder, int position) {
		MaterielLomContent item = (MaterielLomContent) object;
		bindItem(item, holder, position);
	}

	protected void bindItem(MaterielLomContent item, BaseMultiChoiceAdapter<MaterielLomContent>.BaseViewHolder holder, int position) {
		// If the holder is of another type, bindItem returns without touching the row.
		ViewHolder viewHolder = holder instanceof ViewHolder ? (ViewHolder) holder : null;
		if (viewHolder == null) return;
		if (MyStringUtil.isEqual("BPMX.TARGETTHRID", item.getType())) {
			// For example, name Bolt with extParam M6 gives Bolt-M6, while an empty extParam
			// leaves just Bolt.
			viewHolder.tvTitle.setText(MyStringUtil.isEmpty(item.getExtParam()) ? item.getName() : MyStringUtil.concat(item.getName(), "-", item.getExtParam()));
		} else {
			viewHolder.tvTitle.setText(item.getName());
		}
		viewHolder.tvTypeCode.setVisibility(MyStringUtil.isEqual("BPMX.TARGETTHRID", item.getType()) ? View.VISIBLE : View.GONE);
		// The text is set for every row, even though only BPMX.TARGETTHRID rows show this line.
		viewHolder.tvTypeCode.setText(MyStringUtil.concat(context.getString(R.string.materiel_code), item.getCustomAttrs()));
		viewHolder.tvCode.setText(MyStringUtil.isEqual("BPMX.TARGETTHRID", item.getType()) ? MyStringUtil.concat(context.getString(R.string.materiel_self_code),
				item.getFlag()) : MyStringUtil.concat(context.getString(R.string.projectStateNum), item.getId()));
	}
}
