/*
 * Lists sale or purchase orders one page at a time and opens them, creates them or lets the user
 * pick one of them. BaseParams.from selects the mode: 1 means purchase, 3 means a picker that
 * returns one sale order, and any other value means sale. A non-empty code switches the record
 * style from "order" to "indent". getUrl and getparameters build each page request, and
 * resolveResponse fills contractList, which the adapter shares. Child screens report back through
 * onActivityResult using request codes 1 (add), 2 (search), 3 (open or created order) and 5 (pick
 * a sale order). Most of these refresh the list from the top.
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

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velvenor.managesystem.adapter.SaleOrderAdapter;
import com.velvenor.managesystem.base.Base;
import com.velvenor.managesystem.base.BaseConfirmDialogFragment;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.base.BaseOriginal;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.BaseParams;
import com.velvenor.managesystem.entity.SaleOrderQueryParams;
import com.velvenor.managesystem.entity.rContractListMain;
import com.velvenor.managesystem.utils.MenuUtil;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;

public class SaleOrderListFragment extends BaseListFragment {
    /**
     * The value is "SaleOrderListFragment.EXTRA_ITEM". The picker that fills this extra is another
     * instance of this same fragment, launched by SaleOrderListActivity, so writing and reading
     * the extra use the same key.
     */
    private static final String extraItemKey = SaleOrderListFragment.class.getSimpleName() + ".EXTRA_ITEM";
    /**
     * The adapter is given this same list object, so resolveResponse changes it in place and then
     * notifies the adapter. The list must never be replaced with a new one.
     */
    private ArrayList<rContractListMain> contractList;
    private SaleOrderAdapter adapter;
    /**
     * Holds the current filters: date range, order number, customer name and status. The search
     * screen returns a replacement object under request code 2.
     */
    private SaleOrderQueryParams queryParams;

    @Override
    public void initData() {
        super.initData();
        setIsPaging(true);
        contractList = new ArrayList<>();
        adapter = new SaleOrderAdapter(mActivity, contractList, mBaseParams.getFrom());
        queryParams = new SaleOrderQueryParams();
        // By default the range runs from MyDateUtil.getPastDate(3) up to now, with an empty status
        // shown as "all".
        queryParams.setStartDate(MyDateUtil.getPastDate(3));
        queryParams.setEndDate(new Date());
        queryParams.setDataStatus("");
        queryParams.setDataStatusName(getString(R.string.all));
        // from == 3: the list is opened only to pick a sale order
        if (mBaseParams.getFrom() == 3) {
            queryParams.setShowStatus(false);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        mListview.setDividerHeight(0);
    }

    @Override
    public void initView(View view, Bundle bundle) {
        super.initView(view, bundle);
        // Four titles are possible: the 订货单 (order form) titles when a code is present, the 订单
        // (order) titles otherwise, each in purchase wording when from is 1 and sale wording in
        // any other case.
        if (!MyStringUtil.isEmpty(mBaseParams.getCode())) {
            setTitleCustom(mBaseParams.getFrom() == 1 ? "采购订货单" : "销售订货单");
        } else {
            setTitleCustom(mBaseParams.getFrom() == 1 ? "采购订单" : "销售订单");
        }
        setListAdapter(adapter);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_delegatetask, menu);
        MenuItem item;
        // Item id 4 is matched in onOptionsItemSelected. SHOW_AS_ACTION_NEVER keeps the item in the
        // overflow menu.
        if (mBaseParams.getFrom() == 1) {
            item = MenuUtil.addItem(menu, 4, R.string.baseOnSaleOrder);
            item.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        }
        // The picker only selects an existing order, so the add item from menu_delegatetask is
        // hidden there.
        if (mBaseParams.getFrom() == 3) {
            menu.findItem(R.id.menu_item_add).setVisible(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        BaseParams baseParams;
        switch (item.getItemId()) {
            // Opens this list again as a picker (from 3) with the same code, under request code 5.
            // The chosen order comes back to onActivityResult.
            case 4:
                baseParams = new BaseParams();
                baseParams.setFrom(3);
                baseParams.setCode(mBaseParams.getCode());
                BaseVolleyActivity.newInstance(this, SaleOrderListActivity.class, baseParams, 5);
                return true;
            // Type 2 opens the pager to create a new order. Request code 1 makes a successful
            // return refresh the list.
            case R.id.menu_item_add:
                baseParams = new BaseParams();
                baseParams.setType(2);
                baseParams.setFrom(mBaseParams.getFrom());
                baseParams.setCode(mBaseParams.getCode());
                SaleOrderPagerActivity.newInstance(this, SaleOrderPagerActivity.class, baseParams, 1);
                return true;
            case R.id.menu_item_search1:
                // The from value is copied into the query first, so the search screen knows the
                // mode. The edited query comes back under request code 2.
                queryParams.setFrom(mBaseParams.getFrom());
                BaseVolleyActivity.newInstance(this, SaleOrderQueryActivity.class, queryParams, 2);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/oaManagement/standard/contractManage/rContractListMain/getDatagridList.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        ParamsNotEmpty params = new ParamsNotEmpty();
        params.put("beginregDate", MyDateUtil.formatDate(queryParams.getStartDate(), "yyyy-MM-dd"));
        params.put("contractCode", queryParams.getOrderNo());
        params.put("outMaterial", "T");
        // For purchase (from 1) the request asks for "out" contracts with saleOrderForReturn "0".
        // Every other mode, including the picker, asks for "in" with "1".
        params.put("contractProperty", mBaseParams.getFrom() == 1 ? "out" : "in");
        params.put("saleOrderForReturn", mBaseParams.getFrom() == 1 ? "0" : "1");
        // The picker lists only orders with status checkPass, of both record styles, and with no
        // regStaffIds filter, so orders from any staff member can be chosen. The other modes use
        // the chosen status, one record style, and the current user's job number.
        if (mBaseParams.getFrom() == 3) {
            params.put("isSelectFromSale", "T");
            params.put("dataStatus", "checkPass");
            params.put("recordStyles", "'order','indent'");
        } else {
            params.put("dataStatus", queryParams.getDataStatus());
            params.put("recordStyle", MyStringUtil.isEmpty(mBaseParams.getCode()) ? "order" : "indent");
            params.put("regStaffIds", mCurrentUser.getJobNumber());
        }
        params.put("endregDate", MyDateUtil.formatDate(queryParams.getEndDate(), "yyyy-MM-dd"));
        params.put("ifClose", "F");
        params.put("memberCode", mCurrentUser.getMemberCode());
        params.put("orderField", "reg_date");
        params.put("orderSeq", "desc");
        params.put("partName", queryParams.getCustomerName());
        return params.getParams();
    }

    @Override
    public void resolveResponse(String response) {
        // The TypeToken carries the generic row type, so Gson builds rContractListMain objects
        // rather than plain maps.
        BaseOriginal baseOriginal = (BaseOriginal) new Gson().fromJson(response, new TypeToken<BaseOriginal<rContractListMain>>() {
        }.getType());
        // Only page 1 clears the list, so later pages are appended. Removing this check would
        // either duplicate rows on refresh or wipe earlier pages.
        if (isPaging() && getCurrentPage() == 1) {
            contractList.clear();
        }
        contractList.addAll(baseOriginal.getRows());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onListItemClick(ListView listView, View view, int position, long id) {
        // Positions include list header views, and taps on headers are ignored. For example, with
        // one header, position 3 maps to contractList index 2.
        if (position >= listView.getHeaderViewsCount()) {
            rContractListMain item = contractList.get(position - listView.getHeaderViewsCount());
            if (mBaseParams.getFrom() == 3) {
                // Hand the picked order back to the caller
                mActivity.setResult(Activity.RESULT_OK, new Intent().putExtra(extraItemKey, item));
                mActivity.finish();
                return;
            }
            // In the non-picker modes, type 1 opens the existing order in the pager. Request code
            // 3 makes a successful return refresh the list.
            BaseParams baseParams = new BaseParams();
            baseParams.setItem(item);
            baseParams.setType(1);
            baseParams.setFrom(mBaseParams.getFrom());
            baseParams.setCode(mBaseParams.getCode());
            SaleOrderPagerActivity.newInstance(this, SaleOrderPagerActivity.class, baseParams, 3);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // Cancelled results are ignored, so the list is not refreshed.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 2) {
                // The new filters are stored before refreshFromTop below, so the refreshed request
                // already uses them.
                queryParams = (SaleOrderQueryParams) data.getSerializableExtra(BaseQueryFragment.EXTRA_PARAMS);
            }
            if (requestCode == 5) {
                // A picked order asks for confirmation first. The return statement skips the
                // refresh, because nothing changes until the user confirms and
                // createBaseOnSaleOrder succeeds.
                final rContractListMain selected = (rContractListMain) data.getSerializableExtra(extraItemKey);
                showDialog(BaseConfirmDialogFragment.newInstance("您选择的订单编号是：\n" + selected.getContractCode() + "\n是否使用此销售订单创建?").setCallBack(new BaseConfirmDialogFragment.CallBack() {
                    @Override
                    public void select() {
                        createBaseOnSaleOrder(selected.getId());
                    }

                    @Override
                    public void selectCancle() {
                    }
                }), 0);
                return;
            }
            // Request codes 1, 2, 3 and any others that come back OK reach this point and reload
            // from page 1.
            refreshFromTop();
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Asks the server to create a new order from the chosen sale order, using the current record
     * style. On success the list is refreshed and the new order is opened.
     */
    private void createBaseOnSaleOrder(String saleOrderId) {
        String url = ApiConst.getUrl("/velvenorUI/oaManagement/standard/contractManage/rContractListMain/createBaseOnSaleOrder.ht");
        ParamsNotEmpty params = new ParamsNotEmpty();
        params.put("saleOrderId", saleOrderId);
        params.put("recordStyle", MyStringUtil.isEmpty(mBaseParams.getCode()) ? "order" : "indent");
        MyUtils.showProgressDialog(mActivity, "订单生成中");
        mActivity.volleyPost(url, params.getParams(), new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) throws JSONException {
                Base base = new Gson().fromJson(response, Base.class);
                // A result of 0 means failure. The toast shows the server's message, or a default
                // failure text when the server sends none.
                if (base.getResult() == 0) {
                    ToastUtil.showOrDefault(base.getMessage(), "生成订单失败!");
                    return;
                }
                ToastUtil.show("生成订单成功");
                refreshFromTop();
                // Open the newly created order, whose id comes back in the cause field
                BaseParams baseParams = new BaseParams();
                // Only an id and the status "new" are set on this record, so the pager receives
                // just enough to load the order itself. It is opened under request code 3, the
                // same code used when an existing row is tapped.
                rContractListMain model = new rContractListMain();
                model.setId(base.getCause());
                model.setDataStatus("new");
                baseParams.setItem(model);
                baseParams.setType(1);
                baseParams.setFrom(mBaseParams.getFrom());
                baseParams.setCode(mBaseParams.getCode());
                SaleOrderPagerActivity.newInstance(SaleOrderListFragment.this, SaleOrderPagerActivity.class, baseParams, 3);
            }

            @Override
            public void onVolleyError(VolleyError error) {
            }
        });
    }
}
