/*
 * Shows one customer need as a read-only detail screen. initData takes the item from mBaseParams,
 * and onCreateView inflates the layout and lets ButterKnife fill the annotated view fields.
 * initView then sets the title and copies each of the need's values into its line view,
 * reformatting the two dates.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.entity.rCustomerNeedListMain;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.widget.MultiLinesView;
import com.velvenor.managesystem.widget.SingleLineView;
import com.velvenor.managesystem.zhibaoyun.R;

public class CustomerVisitHintDetailFragment extends BaseFragment {
    private rCustomerNeedListMain customerNeed;

    @Override
    public void initData() {
        super.initData();
        Object object = mBaseParams.getItem();
        // A missing or wrongly typed item is replaced by an empty instance, so customerNeed is
        // never null and the getters in initView still work.
        customerNeed = object instanceof rCustomerNeedListMain ? (rCustomerNeedListMain) object : new rCustomerNeedListMain();
    }

    /**
     * These fields are filled by ButterKnife.bind in onCreateView from the ids named in each
     * annotation and stay null until then. They must not be private for the binding to assign
     * them.
     */
    @BindView(R.id.slv_needProductDesc)
    SingleLineView slvNeedProductDesc;
    @BindView(R.id.slv_customerName)
    SingleLineView slvCustomerName;
    @BindView(R.id.mlv_nearCommDesc)
    MultiLinesView mlvNearCommDesc;
    @BindView(R.id.slv_fundEstimate)
    SingleLineView slvFundEstimate;
    @BindView(R.id.slv_nearContactDate)
    SingleLineView slvNearContactDate;
    @BindView(R.id.slv_nearContactName)
    SingleLineView slvNearContactName;
    @BindView(R.id.slv_customerInfoFromText)
    SingleLineView slvCustomerInfoFromText;
    @BindView(R.id.slv_salesName)
    SingleLineView slvSalesName;
    @BindView(R.id.slv_customerStatusText)
    SingleLineView slvCustomerStatusText;
    @BindView(R.id.slv_nearCustomerName)
    SingleLineView slvNearCustomerName;
    @BindView(R.id.slv_regStaffName)
    SingleLineView slvRegStaffName;
    @BindView(R.id.slv_regDate)
    SingleLineView slvRegDate;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_customer_visit_hint_detail, container, false);
        // Binding must happen before initView, because every setTextContent call there goes
        // through these fields.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        // The title is the two string resources joined by MyStringUtil.concatStrings.
        setTitleCustom(MyStringUtil.concatStrings(new int[]{R.string.customerVisitHint, R.string.detail1}));

        slvCustomerInfoFromText.setTextContent(customerNeed.getCustomerInfoFromText());
        slvCustomerName.setTextContent(customerNeed.getCustomerName());
        slvCustomerStatusText.setTextContent(customerNeed.getCustomerStatusText());
        slvFundEstimate.setTextContent(customerNeed.getFundEstimate());
        // Dates arrive as strings and are reformatted to yyyy-MM-dd for display, as is the
        // registration date below.
        slvNearContactDate.setTextContent(MyDateUtil.formatDateString(customerNeed.getNearContactDate(), "yyyy-MM-dd"));
        slvNearContactName.setTextContent(customerNeed.getNearContactName());
        slvNearCustomerName.setTextContent(customerNeed.getNearCustomerName());
        slvNeedProductDesc.setTextContent(customerNeed.getNeedProductDesc());
        slvRegDate.setTextContent(MyDateUtil.formatDateString(customerNeed.getRegDate(), "yyyy-MM-dd"));
        slvRegStaffName.setTextContent(customerNeed.getRegStaffName());
        slvSalesName.setTextContent(customerNeed.getSalesName());
        mlvNearCommDesc.setTextContent(customerNeed.getNearCommDesc());
    }
}
