/*
 * Lists staff in a multi-choice list using the adapter_add_applyscale row layout. The
 * BaseMultiChoiceAdapter hooks are overridden to supply the layout, create a ViewHolder per row
 * view and bind each item. The holder's setCheckBoxId reports cb_checkApplyScale as the row's
 * checkbox id. Only name and department are filled here.
 */
package com.velvenor.managesystem.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.velvenor.managesystem.base.BaseMultiChoiceAdapter;
import com.velvenor.managesystem.entity.SummaryStaff;
import com.velvenor.managesystem.zhibaoyun.R;

public class SearchPersonMultipleListAdapter extends BaseMultiChoiceAdapter{
    class ViewHolder extends BaseMultiChoiceAdapter<SummaryStaff>.BaseViewHolder {
        @BindView(R.id.tv_name_searchPerson)
        TextView tvNameSearchPerson;
        @BindView(R.id.tv_department_searchPerson)
        TextView tvDepartmentSearchPerson;

        ViewHolder(View view) {
            super(view);
        }

        @Override
        protected int setCheckBoxId() {
            return R.id.cb_checkApplyScale;
        }
    }
    @Override
    protected int getViewRootId() {
        return R.layout.adapter_add_applyscale;
    }

    @Override
    public BaseMultiChoiceAdapter<SummaryStaff>.BaseViewHolder initHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    @Override
    protected void init(Object itemT, BaseMultiChoiceAdapter.BaseViewHolder holder, int position) {
        // The untyped item is cast to SummaryStaff; a null item is allowed, and bindItem shows
        // empty text for it.
        bindItem((SummaryStaff) itemT, holder, position);
    }

    protected void bindItem(SummaryStaff item, BaseMultiChoiceAdapter<SummaryStaff>.BaseViewHolder holder, int position) {
        // The cast holds for holders made by initHolder, which only creates this ViewHolder.
        ViewHolder mHolder = (ViewHolder) holder;
        mHolder.tvNameSearchPerson.setText(item != null ? item.getName() : "");
        mHolder.tvDepartmentSearchPerson.setText(item != null ? item.getDeptName() : "");
    }

    @Override
    public boolean isEmpty() {
        // Always reports non-empty, whatever the item count.
        return false;
    }

    protected SearchPersonMultipleListAdapter() {
        super(null, null,null);
    }
}
