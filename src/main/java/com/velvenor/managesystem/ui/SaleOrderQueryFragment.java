/*
 * Search form for sale orders that keeps one SaleOrderQueryParams object, fills the five rows from
 * it, and writes back into it as the user picks dates, a status or a customer. Dates and status
 * are stored as soon as they are chosen. The order number and customer name text is read only when
 * collectParams runs, which also rejects an end date on an earlier day than the start date.
 * clearConditions swaps in a fresh params object with default values. onActivityResult takes the
 * customer picked in the enterprise search screen, which is launched with request code 1.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvenor.managesystem.base.BaseYMDTimeDialogFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.entity.BaseParams;
import com.velvenor.managesystem.entity.CustomerMultiSearchParams;
import com.velvenor.managesystem.entity.EnterpriseList;
import com.velvenor.managesystem.entity.SaleOrderQueryParams;
import com.velvenor.managesystem.entity.SimpleNetworkCallBackDialogParams;
import com.velvenor.managesystem.entity.ZTreeNode;
import com.velvenor.managesystem.entity.ZTreeNodeListOriginal;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.Date;

public class SaleOrderQueryFragment extends BaseQueryFragment {
    @BindView(R.id.slv_startTime)
    SingleLineViewNew mSlvStartTime;
    @BindView(R.id.slv_endTime)
    SingleLineViewNew mSlvEndTime;
    @BindView(R.id.slv_orderNo)
    SingleLineViewNew mSlvOrderNo;
    @BindView(R.id.slv_customerName)
    SingleLineViewNew mSlvCustomerName;
    @BindView(R.id.slv_orderStatus)
    SingleLineViewNew mSlvOrderStatus;
    /**
     * Holds every condition. It is created in initData, so initView and the listeners assume it is
     * non-null, and clearConditions replaces it with a new instance.
     */
    private SaleOrderQueryParams queryParams;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sale_order_query, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData() {
        super.initData();
        // Reuses the params passed in when they have the right type, so edits land on that same
        // object; any other type starts from empty conditions.
        queryParams = mBaseParams instanceof SaleOrderQueryParams ? (SaleOrderQueryParams) mBaseParams : new SaleOrderQueryParams();
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        // The status row is hidden only when the params say not to show it; its click listener
        // below is still attached.
        if (!queryParams.isShowStatus()) {
            mSlvOrderStatus.setVisibility(View.GONE);
        }
        fillViews(queryParams);
        mSlvCustomerName.getIvLogo().setImageResource(R.drawable.add_address);
        mSlvCustomerName.getIvLogo().setVisibility(View.VISIBLE);
        mSlvCustomerName.getIvLogo().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1 must match the case handled in onActivityResult, or the chosen
                // customer is dropped.
                EnterpriseSearchListActivity.newInstance(SaleOrderQueryFragment.this, EnterpriseSearchListActivity.class, new CustomerMultiSearchParams().setMode(1), 1);
            }
        });

        mSlvStartTime.getTvContent().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(BaseYMDTimeDialogFragment.newInstance(queryParams.getStartDate())
                        .setCallBack(new BaseYMDTimeDialogFragment.CallBack() {
                            @Override
                            public void select(Date date) {
                                // A null date leaves both the stored start date and the shown text
                                // unchanged.
                                if (date != null) {
                                    queryParams.setStartDate(date);
                                    mSlvStartTime.setTextContent(MyDateUtil.formatDate(date, "yyyy-MM-dd"));
                                }
                            }
                        }));
            }
        });
        mSlvEndTime.getTvContent().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(BaseYMDTimeDialogFragment.newInstance(queryParams.getEndDate())
                        .setCallBack(new BaseYMDTimeDialogFragment.CallBack() {
                            @Override
                            public void select(Date date) {
                                // This has the same null guard as the start date; no check against
                                // the start date happens here, because that waits for
                                // collectParams.
                                if (date != null) {
                                    queryParams.setEndDate(date);
                                    mSlvEndTime.setTextContent(MyDateUtil.formatDate(date, "yyyy-MM-dd"));
                                }
                            }
                        }));
            }
        });
        mSlvOrderStatus.getTvContent().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SimpleNetworkCallBackDialogParams data = new SimpleNetworkCallBackDialogParams();
                data.setUrl(ApiConst.getAbsoluteUrl("/sampleUI/oaManagement/standard/contractManage/rContractListMain/getDataStatusData.ht"));
                // contractProperty is "out" when the launching params have from equal to 1, and
                // "in" for any other value, including 0.
                data.setParameters(new ParamsNotEmpty()
                        .put("memberCode", mCurrentUser.getMemberCode())
                        .put("dictFlg", "flow_form_dataStatus")
                        .put("contractProperty", mBaseParams.getFrom() == 1 ? "out" : "in")
                        .build());
                data.setShowField("name");
                data.setClassOriginal(ZTreeNodeListOriginal.class);
                showDialog(BaseDialogFragment.newInstance(data, new SimpleNetworkCallBackDialogFragment()
                        .setCallBack(new SimpleNetworkCallBackDialogFragment.CallBack<ZTreeNode>() {
                            @Override
                            public void onItemSelected(ZTreeNode item) {
                                // The node's custom attributes become the stored status code, and
                                // its name is kept for display and for fillViews.
                                if (item != null) {
                                    queryParams.setDataStatus(item.getCustomAttrs());
                                    queryParams.setDataStatusName(item.getName());
                                    mSlvOrderStatus.setTextContent(item.getName());
                                }
                            }
                        })));
            }
        });
    }

    /**
     * Copies every condition into its row as yyyy-MM-dd for dates; a null params object leaves the
     * rows as they are.
     */
    protected void fillViews(SaleOrderQueryParams queryParams) {
        if (queryParams != null) {
            mSlvStartTime.getTvContent().setText(MyDateUtil.formatDate(queryParams.getStartDate(), "yyyy-MM-dd"));
            mSlvEndTime.getTvContent().setText(MyDateUtil.formatDate(queryParams.getEndDate(), "yyyy-MM-dd"));
            mSlvCustomerName.getTvContent().setText(queryParams.getCustomerName());
            mSlvOrderNo.getTvContent().setText(queryParams.getOrderNo());
            mSlvOrderStatus.getTvContent().setText(queryParams.getDataStatusName());
        }
    }

    @Override
    protected BaseParams collectParams() {
        Date startDate = queryParams.getStartDate();
        Date endDate = queryParams.getEndDate();
        // Days are compared first, so an end earlier on the same calendar day passes: start 18:00
        // and end 09:00 on the same day is accepted, while an end on the day before the start
        // shows a toast and returns null. If either date is null, the check is skipped.
        if (startDate != null
                && endDate != null
                && !MyDateUtil.isSameDay(startDate, endDate)
                && endDate.before(startDate)) {
            ToastUtil.show(R.string.stopDateBeforeStartDate);
            return null;
        } else {
            // Text rows are read only here, so typed order numbers and customer names count only
            // once a query is collected. The typed name overwrites one chosen from the search
            // screen.
            queryParams.setOrderNo(mSlvOrderNo.getTextContent());
            queryParams.setCustomerName(mSlvCustomerName.getTextContent());
            return queryParams;
        }
    }

    @Override
    protected void clearConditions() {
        // A fresh object drops every earlier value and the link to the object passed in
        // mBaseParams.
        queryParams = new SaleOrderQueryParams();
        queryParams.setStartDate(MyDateUtil.getDateBefore(3));
        queryParams.setEndDate(new Date());
        // An empty status code paired with the 'all' label is the default status condition.
        queryParams.setDataStatus("");
        queryParams.setDataStatusName(getString(R.string.all));
        fillViews(queryParams);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // Only an OK result with request code 1 reaches here; a null entity leaves the
                    // customer unchanged.
                    EnterpriseList entity = (EnterpriseList) data.getSerializableExtra(EnterpriseSearchListFragment.EXTRA_ITEM);
                    if (entity != null) {
                        queryParams.setCustomerName(entity.getEnterpriseName());
                        mSlvCustomerName.setTextContent(entity.getEnterpriseName());
                    }
                    break;
            }
        }
    }
}
