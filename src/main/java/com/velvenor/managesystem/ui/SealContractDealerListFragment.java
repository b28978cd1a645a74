/*
 * Shows a dealer's seal contracts as a list and opens a detail page for one of them.
 * BaseListFragment posts to getUrl with getparameters, and resolveResponse parses the JSON and
 * replaces the rows in the list the adapter shares. A row click, an adapter callback or a scanned
 * QR code each call openDetail with an operation code. The detail page is started with request
 * code 2 and the scanner with code 3. onActivityResult reloads the list after the detail page, and
 * opens a detail page for the contract id that comes back from the scanner.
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
import com.velvenor.managesystem.adapter.SealContractDelearAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.base.BaseOriginal;
import com.velvenor.managesystem.entity.DealerUserSealContract;
import com.velvenor.managesystem.entity.SealContractDetailParams;
import com.velvenor.managesystem.utils.MenuUtil;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.HashMap;

public class SealContractDealerListFragment extends BaseListFragment implements SealContractDelearAdapter.Callback {
    /**
     * Adapter built over the contracts list. It calls back into this fragment for the row actions
     * confirmReturn, assessDamage and payLateFee.
     */
    private SealContractDelearAdapter adapter;
    /**
     * This list is shared with the adapter, and resolveResponse changes it in place. Assigning a
     * new list would leave the adapter showing the old rows.
     */
    private ArrayList<DealerUserSealContract> contracts;

    @Override
    public void initData() {
        super.initData();
        // The list is created before the adapter so the adapter gets this same instance.
        this.contracts = new ArrayList<>();
        this.adapter = new SealContractDelearAdapter(this.mActivity, this.contracts, this);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        // Relies on the adapter that initData has already built.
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
        // Same endpoint as SealContractListFragment. The two differ in the parameter they send.
        return "/velvenorUI/intelligentFarmbyWJ/standard/dealerUserSealContract/dealerUserSealContract/appGetList.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        ParamsNotEmpty paramsNotEmpty = new ParamsNotEmpty();
        // The dealer is identified by the current user's member code.
        paramsNotEmpty.add("dealerCode", this.mCurrentUser.getMemberCode());
        return paramsNotEmpty.getParams();
    }

    @Override
    public void resolveResponse(String response) {
        // The TypeToken keeps the generic row type, so getRows yields DealerUserSealContract
        // objects and not plain maps.
        BaseOriginal baseOriginal = (BaseOriginal) new Gson().fromJson(response, new TypeToken<BaseOriginal<DealerUserSealContract>>() {
        }.getType());
        // Clearing before addAll means each response replaces the rows instead of adding to them.
        // For example, 5 old rows and 3 new ones leave 3.
        this.contracts.clear();
        this.contracts.addAll(baseOriginal.getRows());
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        // List positions count header views first. Header clicks are ignored, and for other rows
        // the header count is subtracted. For example, position 3 with one header opens adapter
        // item 2.
        if (position >= this.mListview.getHeaderViewsCount())
            openDetail(this.adapter.getItem(position - l.getHeaderViewsCount()), 0);
    }

    /**
     * Opens the detail page with request code 2, so its result triggers a reload. operationCode is the
     * operation code passed on. A null contract opens nothing.
     */
    protected void openDetail(DealerUserSealContract item, int operationCode) {
        if (item != null) {
            SealContractDetailParams sealContractDetailParams = new SealContractDetailParams();
            sealContractDetailParams.setItem(item);
            sealContractDetailParams.setOperationCode(operationCode);
            SealContractDealerDetailActivity.newInstance(this, SealContractDealerDetailActivity.class, sealContractDetailParams, 2);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Menu item id 0. The click is handled by its own listener, not by onOptionsItemSelected.
        MenuItem menuItem = MenuUtil.addMenuItem(menu, 0, R.string.qrCode);
        // The QR icon sits in the action bar when there
        // is space.
        menuItem.setIcon(R.drawable.ic_qrcode).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        menuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Request code 3 sends the scanner's result to the requestCode == 3 branch below.
                SealContractDealerListFragment.this.startActivityForResult(new Intent(SealContractDealerListFragment.this.mActivity, ScanQRCodeSealContractDealerActivity.class), 3);
                return true;
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK. Cancelled or failed returns change nothing.
        if (resultCode == -1) {
            // 2: returned from the detail page, 3: returned from the QR code scanner
            if (requestCode == 2)
                volleyPost();
            if (requestCode == 3) {
                String contractId = data.getStringExtra(ScanQRCodeActivity.EXTRA_RESULT);
                // A scan that returns no id shows a toast and opens nothing.
                if (contractId == null) {
                    ToastUtil.show("合同ID不能为空!");
                } else {
                    // Only the id is set on the new contract, and all its other fields keep their
                    // defaults.
                    DealerUserSealContract dealerUserSealContract = new DealerUserSealContract();
                    dealerUserSealContract.setId(contractId);
                    openDetail(dealerUserSealContract, 0);
                }
            }
        }
    }

    @Override
    public void confirmReturn(DealerUserSealContract item) {
        // Operation code 4, against 0 for a plain row click or a scan.
        openDetail(item, 4);
    }

    @Override
    public void assessDamage(DealerUserSealContract item) {
        // Operation code 5.
        openDetail(item, 5);
    }

    @Override
    public void payLateFee(DealerUserSealContract item) {
        // Operation code 6. Like 4 and 5, it goes through openDetail, so a null item opens
        // nothing.
        openDetail(item, 6);
    }
}
