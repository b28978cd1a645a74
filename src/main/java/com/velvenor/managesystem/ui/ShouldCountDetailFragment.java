/*
 * Shows one statistics row as a read-only detail screen. newInstance packs the row object and the
 * gather/pay type string into the fragment arguments, and onCreate reads them back under the same
 * keys. onCreateView looks up the eight SingleLineViewNew rows, then bindCountDetail fills them.
 * The type string decides the screen title and the labels of the customer row and the four amount
 * rows, while the row object supplies the values. The back arrow closes the hosting activity.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.entity.ShouldGatherPayCount;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

public class ShouldCountDetailFragment extends BaseFragment{
    /**
     * Eight label/value rows. bindCountDetail relabels five of them by type, and hides three of
     * them when their value is empty.
     */
    private SingleLineViewNew contractDeliveryView,customerView,typeView,happenedCostView
    ,hasCalculateDetailView,notCalculateDetailView,hasOpenBillingView,noOpenBillingView;
    /**
     * The row being shown, set in onCreate from the arguments. onCreate runs before onCreateView,
     * so bindCountDetail can rely on this and type being set.
     */
    private ShouldGatherPayCount.GatherPayCount gatherPayCount;
    private String type;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBack(true);
        // These keys match the ones newInstance writes.
        gatherPayCount= (ShouldGatherPayCount.GatherPayCount) getArguments().getSerializable("com.velvenor.managesystem.ui.ShouldCountDetailFragment.EXTRA_VALUE");
        type=getArguments().getString("com.velvenor.managesystem.ui.ShouldCountDetailFragment.EXTRA_TYPE");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root=inflater.inflate(R.layout.fragment_count_detail,container,false);
        contractDeliveryView= (SingleLineViewNew) root.findViewById(R.id.tv_contractDelivery_count);
        customerView= (SingleLineViewNew) root.findViewById(R.id.tv_customer_count);
        typeView= (SingleLineViewNew) root.findViewById(R.id.tv_type_count);
        happenedCostView= (SingleLineViewNew) root.findViewById(R.id.tv_happenedCost_count);
        hasCalculateDetailView= (SingleLineViewNew) root.findViewById(R.id.tv_hasCalculateDetail_count);
        notCalculateDetailView= (SingleLineViewNew) root.findViewById(R.id.tv_notCalculateDetail_count);
        hasOpenBillingView= (SingleLineViewNew) root.findViewById(R.id.tv_hasOpenBilling_count);
        noOpenBillingView= (SingleLineViewNew) root.findViewById(R.id.tv_noOpenBilling_count);
        // Binding runs only after all eight views are found, because bindCountDetail uses every
        // one of them.
        bindCountDetail();
        return root;
    }

    /**
     * Works in two passes: the type picks the title and labels, then each value is copied in. The
     * type is matched case-insensitively against the same gather and pay values the list fragment
     * uses; any other type keeps the layout's default labels and sets no title.
     */
    private void bindCountDetail() {
        if("com.velvenor.managesystem.ui.ShouldCountListFragment.VALUE_GATHER".equalsIgnoreCase(type)){
            setTitleCustom(R.string.getCountDetail);
            customerView.setTextTitle(R.string.customerEnter);
            hasCalculateDetailView.setTextTitle(R.string.hasCalculateDetail);
            notCalculateDetailView.setTextTitle(R.string.notCalculateDetail);
            hasOpenBillingView.setTextTitle(R.string.hasOpenBilling);
            noOpenBillingView.setTextTitle(R.string.noOpenBilling);
        }else if ("com.velvenor.managesystem.ui.ShouldCountListFragment.VALUE_PAY".equalsIgnoreCase(type)){
            setTitleCustom(R.string.payCountDetail);
            customerView.setTextTitle(R.string.communicateUnit);
            hasCalculateDetailView.setTextTitle(R.string.hasPayDetail);
            notCalculateDetailView.setTextTitle(R.string.notPayDetail);
            hasOpenBillingView.setTextTitle(R.string.hasacceptBilling);
            noOpenBillingView.setTextTitle(R.string.noacceptBilling);
        }
        // The three descriptive rows are hidden when their value is null or empty, since
        // TextUtils.isEmpty covers both. A row grouped without customer therefore shows no blank
        // customer line.
        if (!TextUtils.isEmpty(gatherPayCount.getOtherHelp())) {
            contractDeliveryView.setTextContent(gatherPayCount.getOtherHelp());
        } else{
            contractDeliveryView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(gatherPayCount.getPartName())) {
            customerView.setTextContent(gatherPayCount.getPartName());
        } else{
            customerView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(gatherPayCount.getContractKindName())) {
            typeView.setTextContent(gatherPayCount.getContractKindName());
        } else{
            typeView.setVisibility(View.GONE);
        }
        // The five amount rows stay visible even when their value is empty; they just keep
        // whatever content the layout gives them.
        if (!TextUtils.isEmpty(gatherPayCount.getContractAmount())) {
            happenedCostView.setTextContent(gatherPayCount.getContractAmount());
        }
        if (!TextUtils.isEmpty(gatherPayCount.getMakedContractAmount())) {
            hasCalculateDetailView.setTextContent(gatherPayCount.getMakedContractAmount());
        }
        if (!TextUtils.isEmpty(gatherPayCount.getResidualContractAmount())) {
            notCalculateDetailView.setTextContent(gatherPayCount.getResidualContractAmount());
        }
        if (!TextUtils.isEmpty(gatherPayCount.getMakedInvoiceAmount())) {
            hasOpenBillingView.setTextContent(gatherPayCount.getMakedInvoiceAmount());
        }
        if (!TextUtils.isEmpty(gatherPayCount.getResidualInvoiceAmount())) {
            noOpenBillingView.setTextContent(gatherPayCount.getResidualInvoiceAmount());
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                // Home finishes the whole host activity rather than popping just this fragment;
                // super is still called afterwards.
                getActivity().finish();
                break;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds the fragment with its row and type held in the arguments bundle. The row goes in
     * through putSerializable, so it must be Serializable.
     */
    public static Fragment newInstance(ShouldGatherPayCount.GatherPayCount gatherPayCount,String type){
        Bundle args= new Bundle();
        args.putSerializable("com.velvenor.managesystem.ui.ShouldCountDetailFragment.EXTRA_VALUE",gatherPayCount);
        args.putString("com.velvenor.managesystem.ui.ShouldCountDetailFragment.EXTRA_TYPE",type);
        ShouldCountDetailFragment fragment=new ShouldCountDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
