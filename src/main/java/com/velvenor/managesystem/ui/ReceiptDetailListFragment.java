/*
 * Shows and edits the line items of one receipt as a three-column table of goods name, quantity
 * and amount, keeping the rows in the shared ReceiptDetailLab store. onCreate empties that store
 * and derives mode from the receipt's data status, and mode then decides the refresh behaviour,
 * the options menu and whether material details may be pulled in. Rows arrive either from the base
 * list request through resolveResponse, which replaces the store, or from loadMaterialDetails,
 * which appends to it and marks it unsaved; both paths end in loadList rebuilding the adapter.
 * Saving posts the whole store as JSON and, on success, returns summed tax, money and total to the
 * calling activity and finishes it.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.base.BaseTableListAdapter;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.RProInvoiceRecd;
import com.velvenor.managesystem.entity.RProInvoiceRecdSub;
import com.velvenor.managesystem.entity.ReceiptDetailLab;
import com.velvenor.managesystem.entity.ReceiptDetailOriginal;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.utils.SharedPreferencesUtil;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;

public class ReceiptDetailListFragment extends BaseListFragment {
    /**
     * Receipt passed in through the arguments; null means no receipt exists yet (mode 1), and
     * onListItemClick then substitutes a fresh one with status "new" so a status can still be sent
     * to the detail screen.
     */
    protected RProInvoiceRecd receipt;
    // 1: no receipt yet, 2: new or aborted, 3: waiting for check, 4: check passed
    protected int mode;
    /**
     * Replaced by a new adapter on every loadList call rather than updated in place.
     */
    private BaseTableListAdapter adapter;

    /**
     * The receipt travels as a Serializable under the same key that onCreate reads back; passing
     * null leads to mode 1.
     */
    public static ReceiptDetailListFragment newInstance(RProInvoiceRecd receipt) {
        Bundle args = new Bundle();
        args.putSerializable("com.velvenor.managesystem.ui.EXTRA_RECEIPT", receipt);
        ReceiptDetailListFragment fragment = new ReceiptDetailListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Relative path of the list request whose parameters come from getparameters and whose body
     * goes to resolveResponse.
     */
    @Override
    public String getUrl() {
        return "/velvenorUI/projectManagement/standard/project/rProInvoiceRecdSub/getList.ht";
    }

    /**
     * Ignores the flags it is given and passes a fixed pair chosen by mode: with no receipt (mode
     * 1) no dialog is shown and the page is cleared, otherwise a dialog is shown and the page is
     * kept.
     */
    @Override
    protected void isPostStart(boolean showDialog, boolean isClearPage) {
        if (mode == 1) {
            super.isPostStart(false, true);
        } else {
            super.isPostStart(true, false);
        }
    }

    /**
     * Refresh is blocked in mode 1, where receipt is null and getparameters could not read its id.
     */
    @Override
    protected boolean isForbiddenRefresh() {
        return mode == 1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleCustom(R.string.goods_detail);
        // The store is emptied and its unsaved flag cleared before the mode is worked out, so this
        // screen starts with no rows whatever an earlier use left in it.
        ReceiptDetailLab.get(getActivity()).removeAll();
        ReceiptDetailLab.get(getActivity()).setUnsaved(false);
        receipt = (RProInvoiceRecd) getArguments().getSerializable("com.velvenor.managesystem.ui.EXTRA_RECEIPT");
        if (receipt == null) {
            mode = 1;
        } else {
            // Statuses map as waitCheck to 3, checkPass to 4, and abort or new to 2; any other
            // status leaves mode at its default 0, which gets the base options menu.
            String dataStatus = receipt.getDataStatus();
            if (dataStatus.equals("waitCheck")) {
                mode = 3;
            }
            if (dataStatus.equals("checkPass")) {
                mode = 4;
            }
            if (dataStatus.equals("checkPass")) {
                mode = 4;
            }
            if (dataStatus.equals("abort") || dataStatus.equals("new")) {
                mode = 2;
            }
        }
    }

    @Override
    public HashMap<String, String> getparameters() {
        // Sends only the receipt id and the member code, so this must not run while receipt is
        // null.
        ParamsNotEmpty params = new ParamsNotEmpty();
        params.put("mainId", receipt.getId());
        params.put("memberCode", mCurrentUser.getMemberCode());
        return params.getParams();
    }

    /**
     * Malformed JSON falls back to the rows of a newly constructed ReceiptDetailOriginal, and
     * loadList turns a null list into an empty one.
     */
    @Override
    public void resolveResponse(String response) {
        ArrayList<RProInvoiceRecdSub> list;
        Gson gson = new Gson();
        try {
            ReceiptDetailOriginal subOriginal = gson.fromJson(response, ReceiptDetailOriginal.class);
            list = subOriginal.getRows();
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            ReceiptDetailOriginal receiptDetailOriginal = new ReceiptDetailOriginal();
            list = receiptDetailOriginal.getRows();
        }
        // Clearing first means a refresh never duplicates rows; the adapter is then built from the
        // store's list rather than the parsed list, so clicks and saves see exactly the rows
        // shown.
        ReceiptDetailLab.get(getActivity()).removeAll();
        ReceiptDetailLab.get(getActivity()).addAll(list);
        loadList(ReceiptDetailLab.get(getActivity()).getList());
    }

    /**
     * Maps each column header to the RProInvoiceRecdSub field it displays: goods name to
     * materialName, quantity to mnumber, amount to msumPrice, with the LinkedHashMap's insertion
     * order fixing the column order. A null list becomes empty so the adapter always gets a list.
     */
    private void loadList(List<RProInvoiceRecdSub> mList) {
        if (mList == null) {
            mList = new ArrayList<>();
        }
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("货品名称", "materialName");
        map.put("数量", "mnumber");
        map.put("金额", "msumPrice");
        RProInvoiceRecdSub reference = new RProInvoiceRecdSub();
        adapter = new BaseTableListAdapter<>(getActivity(), mList, map, reference);
        setListAdapter(adapter);
    }

    /**
     * Opens the detail screen for the tapped row with its id and the receipt's status; the row
     * index is position minus one, so position 1 maps to the store's first row.
     */
    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        Intent i = new Intent(getActivity(), ReceiptDetailActicity.class);
        // With no receipt yet, one with status "new" is created here so the status extra is never
        // read from null; it then stays in the field.
        if (receipt == null) {
            receipt = new RProInvoiceRecd();
            receipt.setDataStatus("new");
        }
        i.putExtra("com.velvenor.managesystem.ui.ReceiptDetailFragment.EXTRA_RECEIPT_DETAIL_ID", ReceiptDetailLab.get(getActivity()).getList().get(position - 1).getId());
        i.putExtra("com.velvenor.managesystem.ui.ReceiptDetailFragment.EXTRA_DATA_STATUS", receipt.getDataStatus());
        // Request code 0 is what onActivityResult checks before rebuilding the table.
        startActivityForResult(i, 0);
        super.onListItemClick(l, v, position, id);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Modes 1 and 2 (no receipt, or new or aborted) get the save menu; waiting or passed
        // receipts and any unmapped status get only the base menu.
        switch (mode) {
            case 1:
                inflater.inflate(R.menu.menu_save_detail, menu);
                break;
            case 2:
                inflater.inflate(R.menu.menu_save_detail, menu);
                break;
            default:
                super.onCreateOptionsMenu(menu, inflater);
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for the items handled here and defers to the base class for the rest.
        boolean result = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                navigateBack();
                break;
            case R.id.menu_item_save:
                // Saving an empty store is refused with a toast saying the list is empty.
                if (ReceiptDetailLab.get(getActivity()).getList().size() == 0) {
                    ToastUtil.show("列表数据为空无法保存");
                } else {
                    saveDetails();
                }
                break;
            // Adds a row by opening the detail screen with status "new" and no row id; the table
            // is rebuilt from the store when it returns RESULT_OK.
            case R.id.menu_item_add:
                Intent i = new Intent(getActivity(), ReceiptDetailActicity.class);
                i.putExtra("com.velvenor.managesystem.ui.ReceiptDetailFragment.EXTRA_DATA_STATUS", "new");
                startActivityForResult(i, 0);
                break;
            case R.id.menu_item_detail:
                // Pulling material details is refused for waiting or passed receipts; otherwise
                // the receipt id, contract id and contract type stored in shared preferences must
                // all be non-empty, checked in that order, before the request is sent.
                if (mode == 3 || mode == 4) {
                    ToastUtil.show("只有草稿或终止状态可以修改");
                } else {
                    String recdId = SharedPreferencesUtil.getString(getActivity(), "RECEIPT_ID", "");
                    String contractId = SharedPreferencesUtil.getString(getActivity(), "RECEIPT_CONTRACT_ID", "");
                    String contractOrderType = SharedPreferencesUtil.getString(getActivity(),
                            "RECEIPT_CONTRACT_TYPE", "");
                    if (TextUtils.isEmpty(recdId)) {
                        ToastUtil.show("无法获取主表id");
                    } else if (TextUtils.isEmpty(contractId)) {
                        ToastUtil.show(R.string.noContractSelected);
                    } else if (TextUtils.isEmpty(contractOrderType)) {
                        ToastUtil.show("无法获取合同类型");
                    } else {
                        loadMaterialDetails(recdId, MyUtils.formatIds(contractId), contractOrderType);
                    }
                }
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    /**
     * With unsaved rows, asks whether to save: Save calls saveDetails, which finishes the activity
     * only when the server accepts, while Don't save finishes at once. With nothing unsaved it
     * navigates up only if the activity declares a parent, and otherwise does nothing.
     */
    protected void navigateBack() {
        if (ReceiptDetailLab.get(getActivity()).isUnsaved()) {
            AlertDialog dialog = new AlertDialog.Builder(getActivity())
                    .setTitle("提示")
                    .setMessage("数据修改后没有保存,是否保存")
                    .setPositiveButton("保存", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            saveDetails();
                        }
                    })
                    .setNegativeButton("不保存", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            getActivity().finish();
                        }
                    })
                    .create();
            dialog.show();
        } else if (NavUtils.getParentActivityName(getActivity()) != null) {
            NavUtils.navigateUpFromSameTask(getActivity());
        }
    }

    /**
     * Appends the returned rows to the store without clearing it, so existing rows stay. The
     * unsaved flag is set only when the store then holds at least one row; parse errors fall back
     * as in resolveResponse, other failures show a load-failure toast, and the progress dialog is
     * dismissed first on both paths.
     */
    private void loadMaterialDetails(String recdId, String contractId, String contractOrderType) {
        MyUtils.showDialog(getActivity());
        String url = ApiConst.getUrl("/velvenorUI/projectManagement/standard/project/rProInvoiceRecdSub/getMaterialDetailsById.ht");
        HashMap<String, String> params = new HashMap<>();
        params.put("recdId", recdId);
        params.put("ids", contractId);
        params.put("memberCode", CurrentUser.newInstance(getActivity()).getMemberCode());
        params.put("contractOrderType", contractOrderType);
        mActivity.volleyPost(url, params, new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) throws JSONException {
                MyUtils.dismissDialog();
                try {
                    ArrayList<RProInvoiceRecdSub> list;
                    Gson gson = new Gson();
                    try {
                        ReceiptDetailOriginal subOriginal = gson.fromJson(response, ReceiptDetailOriginal.class);
                        list = subOriginal.getRows();
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                        ReceiptDetailOriginal receiptDetailOriginal = new ReceiptDetailOriginal();
                        list = receiptDetailOriginal.getRows();
                    }
                    ReceiptDetailLab.get(getActivity()).addAll(list);
                    if (ReceiptDetailLab.get(getActivity()).getList().size() > 0) {
                        ReceiptDetailLab.get(getActivity()).setUnsaved(true);
                    }
                    loadList(ReceiptDetailLab.get(getActivity()).getList());
                } catch (Exception e) {
                    LogUtil.error("error", e);
                    ToastUtil.show(R.string.getFailure);
                }
            }

            @Override
            public void onVolleyError(VolleyError error) {
                MyUtils.dismissDialog();
                LogUtil.error("VolleyError", error);
                ToastUtil.show(R.string.getFailure);
            }
        });
    }

    /**
     * Sends the whole store, serialized by Gson, as one json parameter. Only a result equal to "1"
     * counts as success, clearing the unsaved flag and handing totals back; any other result,
     * parse failure or network error shows a save-failure toast and keeps the screen open.
     */
    private void saveDetails() {
        MyUtils.showDialog(getActivity(), R.string.loadingSave);
        String url = ApiConst.getUrl("/velvenorUI/projectManagement/standard/project/rProInvoiceRecdSub/saveBatchForAndroid.ht");
        HashMap<String, String> params = new HashMap<>();
        Gson gson = new Gson();
        params.put("json", gson.toJson(ReceiptDetailLab.get(getActivity()).getList()));
        mActivity.volleyPost(url, params, new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) throws JSONException {
                MyUtils.dismissDialog();
                try {
                    Gson gson = new Gson();
                    SuccessMessage sm = gson.fromJson(response, SuccessMessage.class);
                    if (sm.getResult().equals("1")) {
                        ReceiptDetailLab.get(getActivity()).setUnsaved(false);
                        ToastUtil.show(R.string.save_success);
                        calculateTotals();
                    } else {
                        ToastUtil.show(R.string.save_failure);
                    }
                } catch (Exception e) {
                    LogUtil.error("error", e);
                    ToastUtil.show(R.string.save_failure);
                }
            }

            // Sums every stored row: outputTax into the tax total, mtsumPrice into the money
            // total, msumPrice into the overall total, so rows with msumPrice 100 and 50 give a
            // SUM_MONEY of 150. The three values go back as RESULT_OK extras before the activity
            // finishes.
            private void calculateTotals() {
                Double taxTotal = 0.0;
                Double moneyTotal = 0.0;
                Double totalCap = 0.0;
                for (RProInvoiceRecdSub recdSub : ReceiptDetailLab.get(getActivity()).getList()) {
                    taxTotal += recdSub.getOutputTax();
                    moneyTotal += recdSub.getMtsumPrice();
                    totalCap += recdSub.getMsumPrice();
                }
                Intent i = new Intent();
                i.putExtra("com.velvenor.managesystem.ui.ReceiptInfoFragment.SALES_MONEY", moneyTotal);
                i.putExtra("com.velvenor.managesystem.ui.ReceiptInfoFragment.SALES_TAX", taxTotal);
                i.putExtra("com.velvenor.managesystem.ui.ReceiptInfoFragment.SUM_MONEY", totalCap);
                getActivity().setResult(Activity.RESULT_OK, i);
                getActivity().finish();
            }

            @Override
            public void onVolleyError(VolleyError error) {
                MyUtils.dismissDialog();
                LogUtil.error("VolleyError", error);
                ToastUtil.show(R.string.save_failure);
            }
        });
    }

    /**
     * Only RESULT_OK is acted on: request 0 rebuilds the table from the store, which the detail
     * screen may have changed, and the base handler is also reached only for RESULT_OK.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 0) {
                loadList(ReceiptDetailLab.get(getActivity()).getList());
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
