/*
 * Shows enterprise search results as rows in a multi-choice list, whose selection map is passed to
 * the base adapter. The overrides supply the row layout and a ViewHolder. Each record reaches
 * bindItem through init, which fills name, region and contact and decides whether the check box
 * can be seen. The holder reports its check box id to the base through setCheckBoxId.
 */
package com.velvenor.managesystem.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import com.velvenor.managesystem.base.BaseMultiChoiceAdapter;
import com.velvenor.managesystem.entity.EnterpriseList;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.Map;

public class EnterpriseSearchAdapter extends BaseMultiChoiceAdapter<EnterpriseList> {
    /**
     * When false, every row's check box is INVISIBLE, so it still keeps its space in the layout.
     */
    private boolean showCheckBox;

    public EnterpriseSearchAdapter(Context context, ArrayList<EnterpriseList> items, Map<EnterpriseList, Boolean> selectedMap, boolean showCheckBox) {
        super(context, items, selectedMap);
        this.showCheckBox = showCheckBox;
    }

    @Override
    protected int getViewRootId() {
        return R.layout.adapter_enterprise_search;
    }

    @Override
    public BaseViewHolder initHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    @Override
    protected void init(EnterpriseList entity, BaseViewHolder holder, int position) {
        bindItem(entity, holder, position);
    }

    protected void bindItem(EnterpriseList entity, BaseViewHolder holder, int position) {
        ViewHolder viewHolder = null;
        // A holder of another type is skipped without an error, and that row is left unfilled.
        if (holder instanceof ViewHolder) viewHolder = (ViewHolder) holder;
        if (viewHolder != null) {
            viewHolder.tvEnterpriseName.setText(entity.getEnterpriseName());
            // Each line is a resource label followed directly by the value, with no separator
            // added here.
            viewHolder.tvRegionName.setText(MyStringUtil.concat(new String[]{context.getString(R.string.region), entity.getRegionName()}));
            viewHolder.tvContactName.setText(MyStringUtil.concat(new String[]{context.getString(R.string.contactColon), entity.getContactName()}));
            viewHolder.cbSelect.setVisibility(showCheckBox ? View.VISIBLE : View.INVISIBLE);
        }
    }

    class ViewHolder extends BaseMultiChoiceAdapter<EnterpriseList>.BaseViewHolder {
        @BindView(R.id.tv_enterprise_name)
        TextView tvEnterpriseName;
        @BindView(R.id.tv_region_name)
        TextView tvRegionName;
        @BindView(R.id.tv_contact_name)
        TextView tvContactName;
        @BindView(R.id.cb_material_search)
        CheckBox cbSelect;

        ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected int setCheckBoxId() {
            return R.id.cb_material_search;
        }
    }
}
