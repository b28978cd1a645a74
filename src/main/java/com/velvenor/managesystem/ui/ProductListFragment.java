/*
 * Lets the user tick several published products and returns their ids and names to the caller.
 * Each server response rebuilds the adapter over the refilled list. The confirm menu item collects
 * the checked rows and joins ids and names into two comma-separated strings. It sets them as a
 * RESULT_OK result and finishes the host activity.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.google.gson.Gson;
import com.velvenor.managesystem.adapter.ProductListAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.ProductLedgerOriginal;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.HashMap;

public class ProductListFragment extends BaseListFragment {
    /**
     * Rows from the latest response, cleared and refilled on each one.
     */
    private ArrayList<ProductLedgerOriginal.ProductLedgerContent> productList;
    private ProductListAdapter adapter;
    private CurrentUser currentUser;


    public ProductListFragment() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The user needs the host's context, which the constructor does not have yet.
        currentUser = CurrentUser.newInstance(getActivity());
        ((BaseVolleyActivity) getActivity()).getSupportActionBar().setTitle(R.string.productList);
        super.onCreate(savedInstanceState);

    }



    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_confirm, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up finishes the host without setting a result.
                getActivity().finish();
                break;
            case R.id.menu_item_confirm:
                // Before the first response there is no adapter, so confirm does nothing and the
                // screen stays open.
                if (adapter != null) {
                    returnSelectedProducts();
                }
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void returnSelectedProducts() {
        ArrayList<String> idList = new ArrayList<>();
        ArrayList<String> nameList = new ArrayList<>();

        // Collects ids and names side by side, so index i of both lists belongs to the same
        // checked row.
        for (int i = 0; i < adapter.getCount(); i++) {
            LogUtil.info("mAdapterisChecked=" + i + adapter.isItemChecked(i));
            if (adapter.isItemChecked(i)) {
                LogUtil.info("选中的类型名==" + adapter.getItem(i).getProductName());
                idList.add(adapter.getItem(i).getId());
                nameList.add(adapter.getItem(i).getProductName());
            }
        }
        StringBuilder codeBuilder = new StringBuilder();
        StringBuilder nameBuilder = new StringBuilder();
        // Walks the checked rows from last to first and puts a comma before each entry after the
        // first. Checked rows with ids A and C give "C,A", and no checked rows give two empty
        // strings.
        for (int i = idList.size() - 1; i >= 0; i--) {
            if (codeBuilder.length() > 0) {
                codeBuilder.append(",").append(idList.get(i));
            } else {
                codeBuilder.append(idList.get(i));
            }
            if (nameBuilder.length() > 0) {
                nameBuilder.append(",").append(nameList.get(i));
            } else {
                nameBuilder.append(nameList.get(i));
            }
        }
        Intent intent = new Intent();
        intent.putExtra("com.velvenor.managesystem.ui.ProductListFragment.EXTRA_PRODUCT_CODES", codeBuilder.toString());
        intent.putExtra("com.velvenor.managesystem.ui.ProductListFragment.EXTRA_PRODUCT_NAMES", nameBuilder.toString());
        // The result is set before finish so the caller's onActivityResult receives both strings.
        // The log lines after finish still run.
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
        LogUtil.info("codeBuilder===" + codeBuilder);
        LogUtil.info("nameBuilder===" + nameBuilder);
    }


    @Override
    public String getUrl() {
        return "/velvenorUI/customerRelationship/standard/products/rProductsListMain/getList.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        HashMap<String, String> parameters = new HashMap<>();
        // Filters by the user's member code, published status and a fixed material kind code
        // string.
        parameters.put("memberCode", currentUser.getMemberCode().toString());
        parameters.put("dataStatus", "publish");
        parameters.put("materialKindCodeLikeStr", "05");
        return parameters;
    }

    @Override
    public void resolveResponse(String response) {
        ProductLedgerOriginal ledgerOriginal = new Gson().fromJson(response, ProductLedgerOriginal.class);
        ArrayList<ProductLedgerOriginal.ProductLedgerContent> ledgerContents = ledgerOriginal.getRows();
        if (productList == null) {
            productList = new ArrayList<>();
        }
        productList.clear();
        productList.addAll(ledgerContents);
        showList(productList);
    }

    private void showList(ArrayList<ProductLedgerOriginal.ProductLedgerContent> list) {
        if (productList == null) {
            productList = new ArrayList<>();
        }
        // A new adapter is built on every response and set on the list. returnSelectedProducts
        // reads checks from whichever adapter is current.
        adapter = new ProductListAdapter(getActivity(), list);
        setListAdapter(adapter);
        ((ProductListAdapter) getListAdapter()).notifyDataSetChanged();
    }

}
