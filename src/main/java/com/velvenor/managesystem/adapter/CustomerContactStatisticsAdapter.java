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

/**
 * Lists contact statistics rows. The filter map decides which columns each row shows.
 */
public class CustomerContactStatisticsAdapter extends BaseButterKnifeAdapter {
    /**
     * Starts empty so the holders never read a null map when the caller passes none.
     */
    private HashMap<String, String> filters = new HashMap<>();

    public CustomerContactStatisticsAdapter(
            BaseVolleyActivity paramBaseVolleyActivity
            , ArrayList<rCustomerContactSub> paramArrayList,
            HashMap<String, String> paramHashMap) {
        super(paramBaseVolleyActivity, paramArrayList);
        // A null map keeps the empty default. A non-null map is stored as the same reference, so
        // later edits by the caller reach holders built afterwards.
        if (paramHashMap != null) {
            filters = paramHashMap;
        }
    }

    @Override
    protected void initView(Object item, BaseViewHolder paramBaseViewHolder, int paramInt) {
        bindItem((rCustomerContactSub) item, paramBaseViewHolder, paramInt);
    }

    /**
     * Items must be rCustomerContactSub, or the cast in initView throws ClassCastException.
     */
    protected void bindItem(rCustomerContactSub localCustomerContactTotalSub, BaseViewHolder paramBaseViewHolder,
                            int paramInt) {
        ViewHolder localViewHolder = (ViewHolder) paramBaseViewHolder;
        // The count column is never hidden by the filters, unlike the other five.
        localViewHolder.tvContractCount
                .setText(context.getString
                        (R.string.needContractCountHolder,
                                MyStringUtil.nullToEmpty(localCustomerContactTotalSub
                                        .getCountnum())));
        localViewHolder.tvCustomer.setText(localCustomerContactTotalSub
                .getCustomerName());
        // Contact time is shown only to the month, with the pattern yyyy-MM.
        localViewHolder.tvDate.setText(MyDateUtil.formatDate(
                localCustomerContactTotalSub.getContactTime(),
                "yyyy-MM"));
        localViewHolder.tvDept.setText(localCustomerContactTotalSub
                .getDeptName());
        localViewHolder.tvPerson.setText(localCustomerContactTotalSub
                .getSalesName());
        localViewHolder.tvWay.setText(localCustomerContactTotalSub
                .getContactModeText());
    }

    @Override
    protected int setLayoutId() {
        return R.layout.adapter_customer_contract_statistic;
    }

    @Override
    protected BaseViewHolder initHolder(View paramView) {
        return new ViewHolder(paramView);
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
         * Visibility is decided once per holder, so a recycled row keeps the columns chosen when
         * it was built. 8 is View.GONE and 0 is View.VISIBLE.
         */
        ViewHolder(View paramView) {
            super(paramView);

            // Each column follows its own filter key: CUSTOMER_NEED_ID, CONTACT_MODE, DEPT_CODE,
            // SALES_ID and CONTACT_TIME.
            tvCustomer.setVisibility(MyStringUtil.isEmpty
                    (filters.get("CUSTOMER_NEED_ID")) ? 8 :
                    0);
            tvWay.setVisibility(MyStringUtil.isEmpty(filters
                    .get("CONTACT_MODE")) ? 8 : 0);
            tvDept.setVisibility(MyStringUtil.isEmpty(filters
                    .get("DEPT_CODE")) ? 8 : 0);
            tvPerson.setVisibility(MyStringUtil.isEmpty(filters
                    .get("SALES_ID")) ? 8 : 0);
            tvDate.setVisibility(MyStringUtil.isEmpty(filters
                    .get("CONTACT_TIME")) ? 8 : 0);
        }
    }
}
