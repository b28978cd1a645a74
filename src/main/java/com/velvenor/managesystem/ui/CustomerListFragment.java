/*
 * Shows a paged list of customers for one property code and opens the detail, search and create
 * screens from it. initData seeds a CustomerQueryParams with that code and the "All" type.
 * getparameters turns the current query into request fields, and resolveResponse parses each page
 * into one shared list behind a single adapter. When the search screen returns an edited query, or
 * a created or opened customer returns OK, the list reloads from page 1.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.velvenor.managesystem.adapter.CustomerAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.CustomerMainOriginal;
import com.velvenor.managesystem.entity.CustomerMainOriginal.rCustomerMain;
import com.velvenor.managesystem.entity.CustomerQueryParams;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.utils.SharedPreferencesUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CustomerListFragment extends BaseListFragment {
    public static final String TAG = CustomerListFragment.class.getSimpleName();
    /**
     * Holds the rows of every loaded page in order; the adapter wraps this same list, so clearing
     * or appending here changes what it shows.
     */
    private ArrayList<rCustomerMain> customers;
    private CustomerAdapter adapter;
    private CustomerQueryParams queryParams;
    /**
     * Both codes route results in onActivityResult; creating a customer and opening one share
     * detailRequestCode.
     */
    private int queryRequestCode = 2;
    private int detailRequestCode = 1;

    @Override
    public void initData() {
        super.initData();
        setIsPaging(true);
        customers = new ArrayList<>();
        queryParams = new CustomerQueryParams();
        // The code from mBaseParams becomes the property code sent with every request and given to
        // newly created customers.
        queryParams.setCustomerPropertyCode(mBaseParams.getCode());
        queryParams.setCustomerTypeCode("All");
        queryParams.setCustomerTypeName("全部客户");
    }

    @Override
    public void initView(View parentView, Bundle savedInstanceState) {
        super.initView(parentView, savedInstanceState);
        // The title depends only on whether the code equals "disposition".
        setTitleCustom(MyStringUtil.isEqual("disposition", mBaseParams.getCode()) ? "意向客户" : "客户名录");
        mListview.setDividerHeight(0);

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_add_search, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            // Home finishes the activity and, having no break, falls into the default branch, so
            // the superclass also handles the item and sets the result.
            case android.R.id.home:
                getActivity().finish();
            default:
                result = super.onOptionsItemSelected(item);
                break;
            case R.id.menu_item_add:
                // A blank customer carrying only the current property code goes to the detail
                // screen with extra type 1.
                rCustomerMain customerMain=new CustomerMainOriginal().new rCustomerMain();
                customerMain.setCustomerPropertyCode(queryParams.getCustomerPropertyCode());
                Intent i = new Intent(getActivity(), CustomerDetailActivity.class);
                i.putExtra("com.velvenor.managesystem.EXTRA_TYPE", 1);
                i.putExtra("com.velvenor.managesystem.EXTRA_CUSTOMER_detail",customerMain);
                startActivityForResult(i, detailRequestCode);
                break;
            case R.id.menu_item_querys:
                // The current query is passed as the search screen's parameters, so its rows open
                // already filled.
                BaseVolleyActivity.newInstance(this, CustomerListSearchActivity.class, queryParams, queryRequestCode);
                break;
        }

        return result;
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/customerRelationship/standard/customer/rCustomerMain/getList_andriod.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        ParamsNotEmpty params = new ParamsNotEmpty();
        params.put("memberCode", CurrentUser.newInstance(getActivity()).getMemberCode());
        params.put("customerName", queryParams.getCustomerName());
        params.put("chargeManIds", queryParams.getChargeManIds());
        params.put("customerStatus", queryParams.getCustomerStatus());
        params.put("customerTypeCode", queryParams.getCustomerTypeCode());
        params.put("ifCanShare", "F");
        params.put("customerPropertyCode", queryParams.getCustomerPropertyCode());
        return params.getParams();
    }

    @Override
    public void resolveResponse(String response) {
        // A reload of page 1 clears the earlier rows, while later pages append: pages 1 and 2 of
        // 20 rows each leave 40 rows.
        if (isPaging() && getCurrentPage() == 1) {
            customers.clear();
        }
        Gson gson = new Gson();
        CustomerMainOriginal customerOriginal = gson.fromJson(response, CustomerMainOriginal.class);
        List<rCustomerMain> CustomerList = customerOriginal.getRows();
        customers.addAll(CustomerList);
        // The adapter is made on the first response only; later responses just notify it, because
        // it already wraps customers.
        if (adapter == null) {
            adapter = new CustomerAdapter(mActivity, customers);
            setListAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        Intent intent = new Intent(getActivity(), CustomerInfoActivity.class);
        // The row is read at position minus one, and the extra below uses the same offset.
        rCustomerMain customerMainItem = adapter.getItem(position - 1);
        if (customerMainItem != null) {
            // Id and name are stored before opening; CustomerMemberDialogFragment reads
            // CUSTOMER_ID back to load this customer's staff.
            SharedPreferencesUtil.putString(getActivity(), "CUSTOMER_ID", customerMainItem.getId());
            SharedPreferencesUtil.putString(getActivity(), "CUSTOMER_NAME", customerMainItem.getCustomerName());
            intent.putExtra("com.velvenor.managesystem.ui.EXTRA_VALUE", (rCustomerMain) getListAdapter().getItem(position - 1));
            startActivityForResult(intent, detailRequestCode);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than OK is dropped, including the superclass call.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == queryRequestCode) {
                // The query returned by the search screen replaces the current one as a whole
                // before the reload from page 1.
                queryParams = (CustomerQueryParams) data.getSerializableExtra(CustomerListSearchFragment.EXTRA_QUERY);
                refreshFromTop();
            }
            if (requestCode == detailRequestCode) {
                refreshFromTop();
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
