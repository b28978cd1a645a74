/*
 * Fills one row of a list of contact-statistics records. Each row shows a contract count,
 * customer, contact mode, department, salesperson and month. The optional filter map decides which
 * of these columns appear: each holder reads it once when it is created and hides any column whose
 * filter value is empty. The count column is always shown. Binding casts each item to
 * rCustomerContactSub and its holder to the inner ViewHolder.
 */
package com.velvenor.managesystem.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.velvenor.managesystem.base.BaseButterKnifeAdapter;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.rCustomerContactSub;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.HashMap;

public class CustomerContactStatisticsAdapter extends BaseButterKnifeAdapter {
    /**
     * Starts as an empty map, so a null filter map hides all five filterable columns instead of
     * failing on lookup.
     */
    private HashMap<String, String> filters = new HashMap<>();

    public CustomerContactStatisticsAdapter(
            BaseVolleyActivity activity
            , ArrayList<rCustomerContactSub> list,
            HashMap<String, String> filterMap) {
        super(activity, list);
        // The caller's map is kept by reference, not copied. Entries changed later are seen only
        // by holders created after the change.
        if (filterMap != null) {
            filters = filterMap;
        }
    }

    @Override
    protected void initView(Object item, BaseViewHolder holder, int position) {
        bindItem((rCustomerContactSub) item, holder, position);
    }

    protected void bindItem(rCustomerContactSub item, BaseViewHolder holder,
                            int position) {
        // The cast holds because initHolder creates only this ViewHolder type.
        ViewHolder viewHolder = (ViewHolder) holder;
        // A null count becomes empty text before it is formatted into the string resource, so the
        // placeholder is filled with an empty string.
        viewHolder.tvContractCount
                .setText(context.getString
                        (R.string.needContractCountHolder,
                                MyStringUtil.nullToEmpty(item
                                        .getCountnum())));
        viewHolder.tvCustomer.setText(item
                .getCustomerName());
        // Only year and month are shown. For example, a contact time in March 2021 appears as
        // 2021-03.
        viewHolder.tvDate.setText(MyDateUtil.formatDate(
                item.getContactTime(),
                "yyyy-MM"));
        viewHolder.tvDept.setText(item
                .getDeptName());
        viewHolder.tvPerson.setText(item
                .getSalesName());
        viewHolder.tvWay.setText(item
                .getContactModeText());
    }

    @Override
    protected int setLayoutId() {
        return R.layout.adapter_customer_contract_statistic;
    }

    @Override
    protected BaseViewHolder initHolder(View view) {
        return new ViewHolder(view);
    }

    protected class ViewHolder extends BaseButterKnifeAdapter.BaseViewHolder {
        @BindView(R.id.tv_contract_count)
        TextView tvContractCount;
        @BindView(R.id.tv_customer)
        TextView tvCustomer;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_dept)
        TextView tvDept;
        @BindView(R.id.tv_person)
        TextView tvPerson;
        @BindView(R.id.tv_way)
        TextView tvWay;

        /**
         * The tagged views are used right after super(view) returns, so they must be bound by
         * then.
         */
        ViewHolder(View view) {
            super(view);

            // A column is visible only when its filter key has a non-empty value. For example,
            // filters {"DEPT_CODE":"x"} leave only the department column shown among these five.
            tvCustomer.setVisibility(MyStringUtil.isEmpty
                    (filters.get("CUSTOMER_NEED_ID")) ? View.GONE :
                    View.VISIBLE);
            tvWay.setVisibility(MyStringUtil.isEmpty(filters
                    .get("CONTACT_MODE")) ? View.GONE : View.VISIBLE);
            tvDept.setVisibility(MyStringUtil.isEmpty(filters
                    .get("DEPT_CODE")) ? View.GONE : View.VISIBLE);
            tvPerson.setVisibility(MyStringUtil.isEmpty(filters
                    .get("SALES_ID")) ? View.GONE : View.VISIBLE);
            tvDate.setVisibility(MyStringUtil.isEmpty(filters
                    .get("CONTACT_TIME")) ? View.GONE : View.VISIBLE);
        }
    }
}
