/*
 * Shows device records as checkable rows on top of BaseMultiChoiceAdapter, which takes from this
 * class the row layout, a holder factory and a per-row init hook. Each row reuses a layout with
 * three text views, named as in a person search. bindDeviceInfo fills them with device name,
 * factory identification code and asset number, each after a Chinese label. The holder gives the
 * base class its check-box id.
 */
package com.velvenor.managesystem.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.velvenor.managesystem.base.BaseMultiChoiceAdapter;
import com.velvenor.managesystem.entity.RDeviceList;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.Map;

public class RDeviceListAdapter extends BaseMultiChoiceAdapter<RDeviceList> {
    public RDeviceListAdapter(Context context, ArrayList<RDeviceList> items, Map<Integer, Object> checkedMap) {
        super(context, items, checkedMap);
    }

    @Override
    public BaseViewHolder initHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected int getViewRootId() {
        return R.layout.adapter_add_applyscale;
    }

    @Override
    protected void init(RDeviceList item, BaseViewHolder baseHolder, int position) {
        bindDeviceInfo(item, baseHolder, position);
    }

    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_name_searchPerson)
        TextView tvNameSearchPerson;

        @BindView(R.id.tv_department_searchPerson)
        TextView tvDepartmentSearchPerson;

        @BindView(R.id.tv_number_searchPerson)
        TextView tvNumber;

        ViewHolder(View view) {
            super(view);
            // tvNumber must already be bound when super(view) returns, or this call throws
            // NullPointerException.
            tvNumber.setVisibility(View.VISIBLE);
        }

        @Override
        protected int setCheckBoxId() {
            return R.id.cb_checkApplyScale;
        }
    }

    protected void bindDeviceInfo(RDeviceList rDeviceList, BaseViewHolder baseHolder, int position) {
        // initHolder creates only this ViewHolder type, so the cast matches holders made by this
        // adapter.
        ViewHolder holder = (ViewHolder) baseHolder;
        // Values go through %s, so a null getter result shows as the text null after the label.
        holder.tvNameSearchPerson.setText(String.format("设备名称:%s", rDeviceList.getDeviceName()));
        holder.tvDepartmentSearchPerson.setText(String.format("出厂标识码:%s", rDeviceList.getDeviceIdentNo()));
        holder.tvNumber.setText(String.format("设备资产编号:%s", rDeviceList.getAssetIdentNo()));
    }
}
