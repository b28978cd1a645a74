/*
 * Paged list of the detail lines that belong to one main sale contract, shown as a table of name,
 * quantity and unit. initData takes the main contract from the launch params and builds the
 * adapter over the shared details list. resolveResponse clears that list on page one and appends
 * to it on later pages. Tapping a line or the add menu opens the sub-detail screen, and an OK
 * result from it reloads from the top and tells the host activity, which must implement CallBack,
 * that data changed.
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
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.base.BaseOriginal;
import com.velvenor.managesystem.base.BaseTableListAdapter;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.BaseParamsMainSub;
import com.velvenor.managesystem.entity.rContractDetail;
import com.velvenor.managesystem.entity.rContractListMain;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class SaleOrderSublListFragment extends BaseListFragment {
    private rContractListMain mainContract;
    private ArrayList<rContractDetail> details;
    /**
     * Wraps the same details list object, so the adapter shows changes made by clearing and
     * appending to details, not by reassigning it.
     */
    private BaseTableListAdapter adapter;
    private SaleOrderSublListFragment.CallBack callBack;

    @Override
    public void initData() {
        super.initData();
        setIsPaging(true);
        // A missing or mistyped item yields an empty contract with no id, which changes how
        // loading starts and makes the add action refuse to open.
        mainContract = mBaseParams.getItem() instanceof rContractListMain ? (rContractListMain) mBaseParams.getItem() : new rContractListMain();
        details = new ArrayList<>();
        // This must run after details is created, because the adapter is built around that list.
        adapter = createAdapter();
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        setListAdapter(adapter);
    }

    @Override
    protected void isPostStart(boolean isFooterLoading, boolean isHeaderLoading) {
        // The passed flags are ignored: with no contract id the base gets (false, true), and
        // otherwise it gets (true, false).
        if (MyStringUtil.isEmpty(mainContract.getId())) {
            super.isPostStart(false, true);
        } else {
            super.isPostStart(true, false);
        }
    }

    @Override
    public String getUrl() {
        return "/sampleUI/inSalesManagement/standard/contractManage/rContractDetail/getAllAndRelation.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        ParamsNotEmpty sp = new ParamsNotEmpty();
        sp.put("isPaging", "1");
        // Rows are filtered by the main contract id and ordered by order_no descending.
        sp.put("mainid", mainContract.getId());
        sp.put("memberCode", mCurrentUser.getMemberCode());
        sp.put("orderField", "order_no");
        sp.put("orderSeq", "desc");
        return sp.build();
    }

    @Override
    public void resolveResponse(String response) {
        BaseOriginal<rContractDetail> data = new Gson().fromJson(response, new TypeToken<BaseOriginal<rContractDetail>>() {
        }.getType());
        // Only the first page of a paged load clears old rows; page 2 appends its rows after those
        // of page 1.
        if (isPaging() && getCurrentPage() == 1) {
            details.clear();
        }
        details.addAll(data.getRows());
        adapter.notifyDataSetChanged();
    }

    protected BaseTableListAdapter<rContractDetail> createAdapter() {
        // LinkedHashMap keeps the column order as inserted: name, quantity, unit, with each header
        // mapped to a detail field.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("名称", "materialName");
        map.put("数量", "mnumber");
        map.put("单位", "munit");
        return new BaseTableListAdapter<>(getActivity(), details, map, new rContractDetail());
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        // Header rows come before the data, so with one header, position 3 maps to details index
        // 2; taps on headers are ignored.
        if (position >= l.getHeaderViewsCount()) {
            rContractDetail detail = details.get(position - l.getHeaderViewsCount());
            BaseParamsMainSub data = new BaseParamsMainSub();
            data.setItem(detail);
            data.setItemMain(mainContract);
            // Type 1 opens an existing line with its item set, while the add action below uses
            // type 2 with no item.
            data.setType(1);
            data.setFrom(mBaseParams.getFrom());
            BaseVolleyActivity.newInstance(this, SaleOrderSubDetailActivity.class, data, 0);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Add is offered for status new or abort, or while the contract has no id yet; the click
        // handler still refuses the no-id case.
        if ("new".equals(mainContract.getDataStatus()) || "abort".equals(mainContract.getDataStatus()) || MyStringUtil.isEmpty(mainContract.getId())) {
            inflater.inflate(R.menu.menu_add, menu);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case R.id.menu_item_add:
                if (MyStringUtil.isEmpty(mainContract.getId())) {
                    // The toast asks the user to save the main record first, since lines are
                    // fetched by its id.
                    ToastUtil.showText("请先保存主表");
                } else {
                    BaseParamsMainSub data = new BaseParamsMainSub();
                    data.setType(2);
                    data.setItemMain(mainContract);
                    data.setFrom(mBaseParams.getFrom());
                    BaseVolleyActivity.newInstance(this, SaleOrderSubDetailActivity.class, data, 0);
                }
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Any OK result counts as changed data; both launches use request code 0, so the code
            // is not checked.
            refreshFromTop();
            callBack.onDataChanged();
        }
    }

    /**
     * Replaces the contract read by later requests, menu checks and launches; nothing is reloaded
     * here.
     */
    public void setMainContract(rContractListMain mainContract, int from) {
        this.mainContract = mainContract;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement CallBack, or this cast throws ClassCastException.
        callBack = (SaleOrderSublListFragment.CallBack) getActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callBack = null;
    }

    public interface CallBack {
        void onDataChanged();
    }

}
