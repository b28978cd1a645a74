/*
 * Shows department dictionary entries in a multi-choice list. Layout inflation, holders, check
 * boxes and the selection map are all handled by BaseMultiChoiceAdapter. This class supplies the
 * row layout, the holder that binds the name view and the check box id, and it writes each entry's
 * name into the row.
 */
package com.velvenor.managesystem.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.velvenor.managesystem.base.BaseMultiChoiceAdapter;
import com.velvenor.managesystem.entity.DictionaryTreeContent;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.Map;

/**
 * The map is passed straight to the base class and is not read here.
 */
public class DepartmentSearchAdapter extends BaseMultiChoiceAdapter<DictionaryTreeContent> {
    public DepartmentSearchAdapter(Context context, ArrayList<DictionaryTreeContent> list,
                                   Map map) {
        super(context, list, map);
    }

    @Override
    protected int getViewRootId() {
        return R.layout.adapter_type_list;
    }

    @Override
    public BaseViewHolder initHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void init(DictionaryTreeContent data, BaseViewHolder viewHolder, int position) {
        bindItem(data, viewHolder, position);
    }

    /**
     * Holders of any other type are skipped, so the row is left unbound instead of throwing a
     * ClassCastException.
     */
    protected void bindItem(DictionaryTreeContent data, BaseViewHolder holder, int position) {
        ViewHolder vh = null;
        if (holder instanceof ViewHolder) {
            vh = (ViewHolder) holder;
        }
        if (vh != null) {
            vh.tvTitle.setText(data.getName());
        }
    }

    class ViewHolder extends BaseMultiChoiceAdapter<DictionaryTreeContent>.BaseViewHolder {
        @BindView(R.id.tv_type_name)
        TextView tvTitle;

        ViewHolder(View view) {
            super(view);
        }

        /**
         * Tells the base holder which view in adapter_type_list is the check box for this row.
         */
        @Override
        protected int setCheckBoxId() {
            return R.id.cb_type_name;
        }
    }
}
