/*
 * Lists a customer's outbound bills that are neither fully paid nor fully invoiced, lets the user
 * tick several, and returns their combined totals to the calling activity. getUrl and
 * getparameters describe the request, and resolveResponse parses the reply rows and fills or
 * refreshes a single adapter. Row backgrounds follow the ListView's checked state, so each tap
 * redraws the list. The confirm menu item maps the checked positions back to adapter items, builds
 * an RProInvoiceRecd result and closes the activity.
 */
package com.velvenor.managesystem.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.velvenor.managesystem.base.BaseListAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.BillOriginal;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.RProInvoiceRecd;
import com.velvenor.managesystem.entity.rOutappMain;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint("NewApi")
public class BillListFragment extends BaseListFragment{
    /**
     * Customer whose bills are requested, taken from the arguments that newInstance sets.
     */
    private String customerId;
    /**
     * Created on the first response and reused afterwards, so later responses refill the same
     * adapter instead of replacing it.
     */
    private BaseListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // getArguments() is null unless the fragment was built through newInstance, so creating it
        // any other way fails here.
        customerId = getArguments().getString("com.velvenor.managesystem.ui.EXTRA_CUSTOMER_ID");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Multiple choice lets the ListView itself keep the set of ticked rows that the confirm
        // action reads.
        mListview.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The click only redraws rows; bindOrderRow picks each background from the checked
                // state the ListView has already updated.
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/inSalesManagement/standard/outManage/rOutappMain/getDetialByContract.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        HashMap<String, String> parameters = new HashMap<>();
        String memberCode = CurrentUser.newInstance(getActivity()).getMemberCode();
        // One page of 10000 rows asks for the whole list in a single request; there is no paging.
        parameters.put("curPage", 1 + "");
        parameters.put("pageSize", 10000 + "");
        parameters.put("memberCode", memberCode);
        // Kind codes are built from the member code, e.g. member code "M1" gives
        // "M1-DJLB-IN-CGDDRK" and "M1-DJLB-OUT-XSDDCK".
        parameters.put("minkindCode", memberCode + "-DJLB-IN-CGDDRK");
        parameters.put("moutkindCode", memberCode + "-DJLB-OUT-XSDDCK");
        parameters.put("minbillStatusCode", "undefined");
        parameters.put("moutbillStatus", "");
        parameters.put("customerId", customerId);
        // Only bills with "F" for both flags are requested, highest order number first.
        parameters.put("ifAllpay", "F");
        parameters.put("ifInvoiceFinished", "F");
        parameters.put("orderField", "order_no");
        parameters.put("orderSeq", "desc");
        parameters.put("type", "mobile");
        return parameters;
    }

    @Override
    public void resolveResponse(String response) {
        Gson gson = new Gson();
        // getRows may give null; updateList turns that into an empty list.
        List<rOutappMain> list = gson.fromJson(response, BillOriginal.class).getRows();
        updateList(list);
    }

    private void updateList(List<rOutappMain> list) {
        if (list == null) list = new ArrayList<>();
        if (adapter == null) {
            adapter = new BaseListAdapter(getActivity(), list) {
                @Override
                public void bindData(int position, ViewHolder holder, Object item) {
                    bindOrderRow(position, holder, (rOutappMain) item);
                }

                public void bindOrderRow(int position, ViewHolder holder, rOutappMain item) {
                    holder.mTitleOneTv.setText(getContext().getString(R.string.inOutStoreNo));
                    holder.mContentOneTv.setText(item.getMoutbillNo());
                    holder.mTitleTwoTv.setText(getContext().getString(R.string.customerName));
                    holder.mContentTwoTv.setText(item.getMcustomerName());
                    holder.mTitleThreeTv.setText(getContext().getString(R.string.salesManName));
                    holder.mContentThreeTv.setText(item.getMoutappmanName());
                    // The list position is treated as the adapter index plus one, so adapter row 0
                    // shows as ticked when ListView position 1 is checked; the confirm action
                    // undoes the same offset.
                    if (mListview.isItemChecked(position + 1)) {
                        holder.mHolderRootView.setBackground(getContext().getResources().getDrawable(R.color.gray_rl_click));
                    } else {
                        holder.mHolderRootView.setBackground(getContext().getResources().getDrawable(R.color.white));
                    }
                }
            };
            setListAdapter(adapter);
        } else {
            // Refilling in place keeps the adapter that is already attached to the list.
            adapter.clear();
            adapter.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_confirm, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case R.id.menu_item_confirm:
                SparseBooleanArray positions = mListview.getCheckedItemPositions();
                if (positions != null) {
                    double contractSum = 0;
                    double residualSum = 0;
                    RProInvoiceRecd temp = new RProInvoiceRecd();
                    temp.setOrderType("out");
                    ArrayList<String> ids = new ArrayList<>();
                    ArrayList<String> names = new ArrayList<>();
                    // The array can hold entries whose value is false, so only true entries count.
                    // Example: checked positions 1 and 3 read adapter items 0 and 2, and their sum
                    // prices and residual amounts are added together.
                    for (int i = 0; i < positions.size(); i++) {
                        if (positions.valueAt(i)) {
                            rOutappMain bill = (rOutappMain) adapter.getItem(positions.keyAt(i) - 1);
                            names.add(bill.getMoutbillNo());
                            ids.add(bill.getId());
                            contractSum += bill.getSumPrice();
                            residualSum += bill.getResidualInvoiceAmount(); //未开票金额
                        }
                    }
                    // Ids and bill numbers are joined by MyUtils.join in ascending position order,
                    // so both strings list the bills in the same order.
                    temp.setOrderId(MyUtils.join(ids));
                    temp.setOrderName(MyUtils.join(names));
                    temp.setContractAmount(contractSum);
                    temp.setMakedInvoiceAmount(residualSum);
                    Intent intent = new Intent();
                    intent.putExtra("com.velvenor.managesystem.ui.EXTRA_UPDATE_CONTRACT", temp);
                    // The result goes back to the activity that started this one for a result, and
                    // the screen closes.
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                }
                // The item counts as handled even when no positions were read; in that case the
                // screen stays open.
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    /**
     * Stores customerId under the same key that onCreate reads.
     */
    public static BillListFragment newInstance(String customerId) {
        Bundle bundle = new Bundle();
        bundle.putString("com.velvenor.managesystem.ui.EXTRA_CUSTOMER_ID", customerId);
        BillListFragment fragment = new BillListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
