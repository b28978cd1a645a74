/*
 * Shows a list of product development rows fetched from the server, grouped by a configurable set
 * of columns. getparameters sends the search filters from the launching screen together with
 * groupBy. resolveResponse parses the JSON reply with Gson and rebuilds the adapter. The query
 * item opens ProductDevelopCountSearchActivity with contentFilter. When that screen returns OK,
 * onActivityResult replaces contentFilter, rebuilds groupBy from it and posts the request again,
 * so both fields are always updated together.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.google.gson.Gson;
import com.velvenor.managesystem.adapter.ProductDevelopCountAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.ProductSalesOriginal;
import com.velvenor.managesystem.entity.ProductSalesSearchContent;
import com.velvenor.managesystem.entity.ProductSearchContent;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.HashMap;

public class ProductDevelopCountFragment extends BaseListFragment {

    private CurrentUser currentUser;
    private ProductSalesSearchContent salesSearchContent;

    /**
     * Starts with all six grouping columns set; the search screen receives it and hands back a
     * modified instance.
     */
    protected ProductSearchContent contentFilter = new ProductSearchContent(
            "s.in_month", "s.marketend", "s.customer", "s.REG_STAFF_NAME", "s.product_kind","s.product");
    /**
     * The initial value equals buildGroupBy applied to the default contentFilter: the six columns
     * joined by commas in the same order.
     */
    private String groupBy = "s.in_month,s.marketend,s.customer,s.REG_STAFF_NAME,s.product_kind,s.product";
    private ArrayList<ProductSalesOriginal.ProductSalesContent> salesContents;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        if (NavUtils.getParentActivityName(getActivity()) != null) {
            ((BaseVolleyActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        ((BaseVolleyActivity)getActivity()).getSupportActionBar().setTitle(R.string.productDevelopCountList);
        // Filters from the launching activity. This must be non-null, because getparameters
        // dereferences it for five of the parameters.
        salesSearchContent = (ProductSalesSearchContent) getArguments().getSerializable(EXTRA_VALUE);
        currentUser = CurrentUser.newInstance(getActivity());
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //去掉分割线
        mListview.setDivider(null);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.menu_query, menu);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                if (NavUtils.getParentActivityName(getActivity()) != null) {
                    NavUtils.navigateUpFromSameTask(getActivity());
                }
                break;
            case R.id.menu_item_query:
                Intent intent = new Intent(getActivity(), ProductDevelopCountSearchActivity.class);
                // Sends the current grouping so the search screen can pre-tick its boxes; the
                // answer arrives in onActivityResult under REQUEST_QUERY.
                intent.putExtra(ProductDevelopCountSearchFragment.EXTRA_COUNT, contentFilter);
                startActivityForResult(intent, REQUEST_QUERY);
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/customerRelationship/standard/products/rProductExpense/getSumList_andriod.ht";
    }

    /**
     * Server keys are used exactly as spelled here, including gropbystr. groupBy is whatever
     * buildGroupBy last produced, or the six-column default before any search.
     */
    @Override
    public HashMap<String, String> getparameters() {
        HashMap<String, String> params = new HashMap<>();
        params.put("beginInMonth", salesSearchContent.getStartDate());
        params.put("endInMonth", salesSearchContent.getEndDate());
        params.put("customer", salesSearchContent.getCustomerName());
        params.put("salesManName", salesSearchContent.getSalePersonName());
        params.put("product",salesSearchContent.getProductName());
        params.put("memberCode", currentUser.getMemberCode());
        params.put("gropbystr", groupBy);
        return params;
    }

    @Override
    public void resolveResponse(String response) {
        Gson gson = new Gson();
        ProductSalesOriginal original = gson.fromJson(response, ProductSalesOriginal.class);
        ArrayList<ProductSalesOriginal.ProductSalesContent> contents = original.getRows();
        // Created on the first response, then cleared and refilled, so each later response
        // replaces the rows instead of appending to them.
        if (salesContents == null) {
            salesContents = new ArrayList<>();
        }
        salesContents.clear();
        salesContents.addAll(contents);
        showList(salesContents);
    }

    protected void showList(ArrayList<ProductSalesOriginal.ProductSalesContent> contents) {
        // A new adapter is built on every response with the current contentFilter, so a grouping
        // change takes effect on the next reply.
        setListAdapter(new ProductDevelopCountAdapter(getActivity(), contents, contentFilter));
        ((ProductDevelopCountAdapter)getListAdapter()).notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        // A cancelled search screen leaves the filter, the grouping and the list unchanged.
        if (resultCode != Activity.RESULT_OK) {return;}
        switch (requestCode) {
            case REQUEST_QUERY:
                contentFilter = (ProductSearchContent) intent.getSerializableExtra(ProductDevelopCountSearchFragment.EXTRA_COUNT);
                // Rebuilding groupBy before volleyPost keeps the gropbystr value from
                // getparameters in step with the new filter.
                groupBy = buildGroupBy(contentFilter);
                LogUtil.log("gropbystr===" + groupBy);
                volleyPost();
            default:
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Joins the non-empty fields with commas in a fixed order: month, market, customer, salesman,
     * product type, product. Only product is appended without a separator. Example: with month and
     * customer ticked, plus the product type and product that confirm sets, the result is
     * s.in_month,s.customer,s.product_kind,s.product.
     */
    private String buildGroupBy(ProductSearchContent searchContent) {
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(searchContent.getMonth())){
            builder.append(searchContent.getMonth()).append(",");
        }
        if (!TextUtils.isEmpty(searchContent.getMarket())){
            builder.append(searchContent.getMarket()).append(",");
        }
        if (!TextUtils.isEmpty(searchContent.getCustomer())){
            builder.append(searchContent.getCustomer()).append(",");
        }
        if (!TextUtils.isEmpty(searchContent.getSaleman())){
            builder.append(searchContent.getSaleman()).append(",");
        }
        if (!TextUtils.isEmpty(searchContent.getProductType())){
            builder.append(searchContent.getProductType()).append(",");
        }
        if (!TextUtils.isEmpty(searchContent.getProduct())){
            builder.append(searchContent.getProduct());
        }
        return builder.toString();
    }
    /**
     * Request code matched in onActivityResult for the search screen.
     */
    private static final int REQUEST_QUERY = 0;
    /**
     * Package-visible so ProductDevelopCountActivity reads its intent extra with the same key that
     * newInstance stores the argument under.
     */
    static final String EXTRA_VALUE = "com.velvenor.managesystem.ui.ProductDevelopCountFragment.EXTRA_VALUE";
    protected static ProductDevelopCountFragment newInstance(ProductSalesSearchContent searchContent){
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_VALUE, searchContent);
        ProductDevelopCountFragment fragment = new ProductDevelopCountFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
