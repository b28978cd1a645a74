/*
 * Loads the current member's invoice records page by page and shows them through ReceiptAdapter.
 * getUrl and getparameters describe the request, and resolveResponse folds each reply into the
 * receipts list the adapter was built on. The add item and row clicks both open
 * ReceiptInfoActivity for a result. An OK result from either starts the list again from the first
 * page.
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
import com.google.gson.reflect.TypeToken;
import com.velvenor.managesystem.adapter.ReceiptAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.base.BaseOriginal;
import com.velvenor.managesystem.entity.RProInvoiceRecd;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 合同开票 (function code 72): 本单位的开票登记列表, 分页加载。点击一条打开登记详情, 添加菜单新建一条;
 * 详情返回RESULT_OK时从第一页重新加载。
 */
public class ReceiptListFragmenet extends BaseListFragment {
    /**
     * Key of the record passed to ReceiptInfoActivity; the add path leaves it out.
     */
    private static final String EXTRA_RECEIPT = "com.velvenor.managesystem.ui.EXTRA_RECEIPT";
    /**
     * Holds the rows of every page loaded so far; it is cleared only when page 1 arrives.
     */
    private final ArrayList<RProInvoiceRecd> receipts = new ArrayList<>();
    private ReceiptAdapter adapter;

    @Override
    public void initData() {
        super.initData();
        setBack(true);
        setIsPaging(true);
        adapter = new ReceiptAdapter(mActivity, receipts);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        setTitleCustom(R.string.enterprise_receipt_register);
        mListview.setDividerHeight(0);
        setListAdapter(adapter);
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/projectManagement/standard/project/rProInvoiceRecd/getList.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        // Scopes the list to the current user's member code.
        return new ParamsNotEmpty()
                .put("memberCode", mCurrentUser.getMemberCode())
                .getParams();
    }

    @Override
    public void resolveResponse(String response) {
        // A null or row-less reply adds nothing but still refreshes the adapter, so a first page
        // without rows leaves the list empty.
        BaseOriginal<RProInvoiceRecd> original = new Gson().fromJson(response, new TypeToken<BaseOriginal<RProInvoiceRecd>>() {
        }.getType());
        // Page 1 replaces the rows and later pages add to them.
        if (getCurrentPage() == 1) {
            receipts.clear();
        }
        if (original != null && original.getRows() != null) {
            receipts.addAll(original.getRows());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_add, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_item_add) {
            // Without a receipt the detail opens as a new one.
            startActivityForResult(new Intent(getActivity(), ReceiptInfoActivity.class), 0);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Positions count header views. For example, with one header, position 1 is receipts[0],
        // and clicks outside the rows are ignored.
        int index = position - l.getHeaderViewsCount();
        if (index < 0 || index >= receipts.size()) {
            return;
        }
        Intent intent = new Intent(getActivity(), ReceiptInfoActivity.class);
        intent.putExtra(EXTRA_RECEIPT, receipts.get(index));
        // Request code 1 marks an edit and 0 an add; onActivityResult reloads for either one.
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 0 and 1 come from the add item and a row click; any other request is ignored here.
        if (resultCode == Activity.RESULT_OK && (requestCode == 0 || requestCode == 1)) {
            refreshFromTop();
        }
    }
}
