/*
 * Lists seal contracts for the current user and opens a detail page for the chosen one.
 * BaseListFragment posts getparameters to getUrl, and resolveResponse replaces the contents of the
 * list the adapter shares. Row clicks and the adapter's submit, lock and unlock callbacks call
 * openDetail with operation codes 0 to 3, marking the request as type 1 and using request code 2.
 * An OK result for request code 2 or 3 reloads the list. A menu item with id 4 opens the payment
 * log.
 */
package com.velvenor.managesystem.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velvenor.managesystem.adapter.SealContractAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.base.BaseOriginal;
import com.velvenor.managesystem.entity.DealerUserSealContract;
import com.velvenor.managesystem.entity.SealContractDetailParams;
import com.velvenor.managesystem.utils.MenuUtil;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.HashMap;

public class SealContractListFragment extends BaseListFragment implements SealContractAdapter.Callback {
    private SealContractAdapter adapter;
    /**
     * Shared with the adapter and changed only in place by resolveResponse, so it must not be
     * reassigned.
     */
    private ArrayList<DealerUserSealContract> contracts;

    @Override
    public void initData() {
        super.initData();
        this.contracts = new ArrayList<>();
        this.adapter = new SealContractAdapter(this.mActivity, this.contracts, this);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        setListAdapter(this.adapter);
        setTitleCustom("合同列表");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.mListview.setDividerHeight(0);
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/intelligentFarmbyWJ/standard/dealerUserSealContract/dealerUserSealContract/appGetList.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        ParamsNotEmpty paramsNotEmpty = new ParamsNotEmpty();
        // Rows are chosen by userId, which is filled with the current user's job number. The
        // dealer list sends dealerCode instead.
        paramsNotEmpty.add("userId", this.mCurrentUser.getJobNumber());
        return paramsNotEmpty.getParams();
    }

    @Override
    public void resolveResponse(String response) {
        BaseOriginal baseOriginal = (BaseOriginal) new Gson().fromJson(response, new TypeToken<BaseOriginal<DealerUserSealContract>>() {
        }.getType());
        // Clearing first makes each response replace the previous rows instead of being appended
        // to them.
        this.contracts.clear();
        this.contracts.addAll(baseOriginal.getRows());
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        // Clicks on header views are ignored. For other rows the header count is removed, so
        // position 2 with one header opens item 1.
        if (position >= this.mListview.getHeaderViewsCount())
            openDetail(this.adapter.getItem(position - l.getHeaderViewsCount()), 0);
    }

    protected void openDetail(DealerUserSealContract item, int operationCode) {
        if (item != null) {
            SealContractDetailParams sealContractDetailParams = new SealContractDetailParams();
            // Type 1 is set here, while SealContractDealerListFragment leaves the type unset when
            // it opens its own detail page.
            sealContractDetailParams.setType(1);
            sealContractDetailParams.setItem(item);
            sealContractDetailParams.setOperationCode(operationCode);
            SealContractDetailActivity.newInstance(this, SealContractDetailActivity.class, sealContractDetailParams, 2);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Menu id 4 must match the check in onOptionsItemSelected, or the payment log item does
        // nothing.
        MenuUtil.addMenuItem(menu, 4, R.string.payBackLog).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any other id is passed to the superclass.
        if (4 == item.getItemId()) {
            startActivity(new Intent(this.mActivity, PayMoneyLogListActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK. Other results leave the list as it is.
        if (resultCode == -1) {
            if (requestCode == 2)
                volleyPost();
            if (requestCode == 3)
                volleyPost();
        }
    }

    @Override
    public void submitOrder(DealerUserSealContract item) {
        // Operation code 1. openDetail itself ignores a null item.
        openDetail(item, 1);
    }

    @Override
    public void lockContract(DealerUserSealContract item) {
        // Operation code 2.
        if (item != null)
            openDetail(item, 2);
    }

    @Override
    public void unlockContract(DealerUserSealContract item) {
        // Operation code 3.
        if (item != null)
            openDetail(item, 3);
    }
}
