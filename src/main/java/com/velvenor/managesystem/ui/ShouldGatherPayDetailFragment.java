/*
 * Shows a read-only detail screen for one contract record in either receivable or payable mode.
 * newInstance packs the record and a mode string into the arguments. onCreate reads them back and
 * picks the title, and onCreateView looks up every row widget before bindDetail fills them.
 * bindDetail writes the shared contract rows, then hides one of two sections and fills the other
 * from the same four amount getters. The fragment must be built through newInstance, because
 * onCreate reads getArguments without a null check.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.entity.ShouldGathPayList;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

public class ShouldGatherPayDetailFragment extends BaseFragment {

    private SingleLineViewNew contractDelivery;
    private SingleLineViewNew customer;
    private SingleLineViewNew contractKind;
    private SingleLineViewNew contractName;
    private SingleLineViewNew contractCode;
    private SingleLineViewNew contractAmount;
    private LinearLayout gatherDetailLayout;
    private SingleLineViewNew hasCalculate;
    private SingleLineViewNew notCalculate;
    private SingleLineViewNew hasOpenBilling;
    private SingleLineViewNew noOpenBilling;
    private LinearLayout payDetailLayout;
    private SingleLineViewNew hasPay;
    private SingleLineViewNew notPay;
    private SingleLineViewNew hasAcceptBilling;
    private SingleLineViewNew noAcceptBilling;

    /**
     * One record type serves both modes; the mode string alone decides which section displays its
     * amounts.
     */
    private ShouldGathPayList.GatheringDetail gatheringDetail;
    /**
     * Compared case-insensitively with EXTRA_GATHER or EXTRA_PAY. Any other value sets no title
     * and leaves both sections visible, with their amount rows unfilled.
     */
    private String type;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBack(true);
        // Arguments exist only when the fragment was created through newInstance (or given an
        // equivalent bundle); otherwise this line throws.
        gatheringDetail = (ShouldGathPayList.GatheringDetail) getArguments().getSerializable(EXTRA_GATHER_VALUE);
        type = getArguments().getString(EXTRA_TYPE);
        // The title is chosen here rather than in onCreateView so it is set once per fragment, not
        // each time the view is rebuilt.
        if (EXTRA_GATHER.equalsIgnoreCase(type))
            setTitleCustom(R.string.shouldGatherDtail);
        else if (EXTRA_PAY.equalsIgnoreCase(type))
            setTitleCustom(R.string.shouldPayDtail);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_gather_pay_detail, container, false);
        contractDelivery = (SingleLineViewNew) v.findViewById(R.id.tv_contractDelivery_getherPayDetail);
        customer = (SingleLineViewNew) v.findViewById(R.id.tv_customer_getherPayDetail);
        contractKind = (SingleLineViewNew) v.findViewById(R.id.tv_type_getherPayDetail);
        contractName = (SingleLineViewNew) v.findViewById(R.id.tv_contractDeliveryName_getherPayDetail);
        contractCode = (SingleLineViewNew) v.findViewById(R.id.tv_contractDeliveryNum_getherPayDetail);
        contractAmount = (SingleLineViewNew) v.findViewById(R.id.tv_happenedCost_getherPayDetail);
        gatherDetailLayout = (LinearLayout) v.findViewById(R.id.ll_gather_detail);
        hasCalculate = (SingleLineViewNew) v.findViewById(R.id.tv_hasCalculateDetail_getherPayDetail);
        notCalculate = (SingleLineViewNew) v.findViewById(R.id.tv_notCalculateDetail_getherPayDetail);
        hasOpenBilling = (SingleLineViewNew) v.findViewById(R.id.tv_hasOpenBilling_getherPayDetail);
        noOpenBilling = (SingleLineViewNew) v.findViewById(R.id.tv_noOpenBilling_getherPayDetail);
        payDetailLayout = (LinearLayout) v.findViewById(R.id.ll_pay_detail);
        hasPay = (SingleLineViewNew) v.findViewById(R.id.tv_hasPayDetail_getherPayDetail);
        notPay = (SingleLineViewNew) v.findViewById(R.id.tv_notPayDetail_getherPayDetail);
        hasAcceptBilling = (SingleLineViewNew) v.findViewById(R.id.tv_hasacceptBilling_getherPayDetail);
        noAcceptBilling = (SingleLineViewNew) v.findViewById(R.id.tv_noacceptBilling_getherPayDetail);

        // Must come after all the findViewById lookups, since bindDetail writes into those fields;
        // it runs again whenever the view is recreated.
        bindDetail();
        return v;
    }
    private void bindDetail() {
        contractDelivery.setTextContent(gatheringDetail.getRegDate());
        customer.setTextContent(gatheringDetail.getPartName());
        contractKind.setTextContent(gatheringDetail.getContractKindName());
        contractName.setTextContent(gatheringDetail.getContractName());
        contractCode.setTextContent(gatheringDetail.getContractCode());
        contractAmount.setTextContent(gatheringDetail.getContractAmount());
        // The two checks are separate ifs, but the constants differ, so at most one branch runs
        // for a given type.
        if (EXTRA_GATHER.equalsIgnoreCase(type)) {
            // In gather mode the pay section is hidden and only the calculated and invoice-opened
            // rows are filled.
            payDetailLayout.setVisibility(View.GONE);
            hasCalculate.setTextContent(gatheringDetail.getMakedContractAmount());
            notCalculate.setTextContent(gatheringDetail.getResidualContractAmount());
            hasOpenBilling.setTextContent(gatheringDetail.getMakedInvoiceAmount());
            noOpenBilling.setTextContent(gatheringDetail.getResidualInvoiceAmount());
        }
        if (EXTRA_PAY.equalsIgnoreCase(type)) {
            gatherDetailLayout.setVisibility(View.GONE);
            // The pay section reads the same Maked/Residual contract and invoice getters as the
            // gather section; only the labels around them differ.
            hasPay.setTextContent(gatheringDetail.getMakedContractAmount());
            notPay.setTextContent(gatheringDetail.getResidualContractAmount());
            hasAcceptBilling.setTextContent(gatheringDetail.getMakedInvoiceAmount());
            noAcceptBilling.setTextContent(gatheringDetail.getResidualInvoiceAmount());
        }
    }

    /**
     * EXTRA_GATHER_VALUE and EXTRA_TYPE are bundle keys, while EXTRA_GATHER and EXTRA_PAY are the
     * two values expected under EXTRA_TYPE.
     */
    public static final String EXTRA_GATHER_VALUE = "com.velvenor.managesystem.ui.ShouldGatherPayDetailFragment.EXTRA_GATHER_VALUE";
    public static final String EXTRA_GATHER = "com.velvenor.managesystem.ui.ShouldGatherPayDetailFragment.EXTRA_GATHER";
    public static final String EXTRA_PAY = "com.velvenor.managesystem.ui.ShouldGatherPayDetailFragment.EXTRA_PAY";
    public static final String EXTRA_TYPE = "com.velvenor.managesystem.ui.ShouldGatherPayDetailFragment.EXTRA_TYPE";

    /**
     * Callers pass one of EXTRA_GATHER or EXTRA_PAY as type; the record must be Serializable to go
     * into the bundle.
     */
    public static Fragment newInstance(ShouldGathPayList.GatheringDetail gatheringDetail, String type) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_GATHER_VALUE, gatheringDetail);
        bundle.putString(EXTRA_TYPE, type);
        Fragment fragment = new ShouldGatherPayDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up finishes the whole host activity instead of popping the fragment; the event
                // is still passed on to super.
                getActivity().finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
