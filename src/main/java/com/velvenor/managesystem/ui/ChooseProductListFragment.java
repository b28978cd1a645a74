/*
 * Lets the user pick one published product and returns it to whoever started the host activity.
 * getUrl and getparameters describe the list request. resolveResponse refills products in place
 * and attaches the adapter on the first reply. A tap puts the chosen row into the result intent
 * and finishes the host.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.velvenor.managesystem.adapter.ChooseProductListAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.ProductLedgerOriginal;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 本单位已发布的产品列表, 点击一项即选中: 它以EXTRA_CONTENT随RESULT_OK返回。
 */
public class ChooseProductListFragment extends BaseListFragment {
    public static final String EXTRA_CONTENT = "com.velvenor.managesystem.ui.ChooseProductListFragment.EXTRA_CONTENT";
    private final ArrayList<ProductLedgerOriginal.ProductLedgerContent> products = new ArrayList<>();
    private ChooseProductListAdapter adapter;

    @Override
    public void initData() {
        super.initData();
        setBack(true);
        setTitleCustom(R.string.productList);
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/customerRelationship/standard/products/rProductsListMain/getList.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("memberCode", mCurrentUser.getMemberCode());
        parameters.put("dataStatus", "publish");
        // Sends "05" as materialKindCodeLikeStr, which narrows the products the server returns.
        parameters.put("materialKindCodeLikeStr", "05");
        return parameters;
    }

    @Override
    public void resolveResponse(String response) {
        ProductLedgerOriginal original = new Gson().fromJson(response, ProductLedgerOriginal.class);
        // Cleared first so that a repeated reply replaces the rows instead of adding to them. A
        // null reply leaves the list empty.
        products.clear();
        if (original != null && original.getRows() != null) {
            products.addAll(original.getRows());
        }
        // The adapter is made only on the first reply and reused after that, since it holds the
        // same products list.
        if (adapter == null) {
            adapter = new ChooseProductListAdapter(getActivity(), products);
            setListAdapter(adapter);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Header views shift the positions. With one header, position 1 is product 0, and taps on
        // the header are dropped.
        int index = position - l.getHeaderViewsCount();
        if (index < 0 || index >= products.size()) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra(EXTRA_CONTENT, products.get(index));
        // The result goes on the host activity, which closes at once so that the caller's
        // onActivityResult receives it.
        mActivity.setResult(Activity.RESULT_OK, intent);
        mActivity.finish();
    }
}
