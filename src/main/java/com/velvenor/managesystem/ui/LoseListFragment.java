/*
 * Shows the loss-assessment rows for one contract and lets the user add, delete and submit them.
 * The list is fetched by the base list machinery from getUrl and getparameters, and
 * resolveResponse refills the subs list that the adapter also holds. Adding opens
 * LoseMultiSearchListActivity with request code 1, and the ids it returns are posted by
 * saveSelected. A delete is requested through the adapter callback. Each successful save or delete
 * sets RESULT_OK on the host and reloads the list with volleyPost. The Complete menu item sums the
 * row totals and asks for confirmation before submit posts the contract and closes the screen.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velvenor.managesystem.adapter.LoseAdapter;
import com.velvenor.managesystem.base.Base;
import com.velvenor.managesystem.base.BaseConfirmDialogFragment;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.base.BaseOriginal;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.LoseMultiSearchParams;
import com.velvenor.managesystem.entity.WjDeviceAssessDamageSub;
import com.velvenor.managesystem.utils.DialogUtil;
import com.velvenor.managesystem.utils.MenuUtil;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;

public class LoseListFragment extends BaseListFragment implements LoseAdapter.Callback {
    /**
     * Holds the contract id that every request here sends; it is the caller's params when they are
     * LoseMultiSearchParams, otherwise a new default instance.
     */
    private LoseMultiSearchParams searchParams;
    /**
     * The same list instance is given to the adapter, so it is only cleared and refilled, never
     * replaced.
     */
    private ArrayList<WjDeviceAssessDamageSub> subs;
    private LoseAdapter adapter;

    @Override
    public void initData() {
        super.initData();
        // Any other type of mBaseParams, or none, falls back to a new LoseMultiSearchParams.
        searchParams = mBaseParams instanceof LoseMultiSearchParams ? (LoseMultiSearchParams) mBaseParams : new LoseMultiSearchParams();
        subs = new ArrayList<>();
        adapter = new LoseAdapter(mActivity, subs, this);
    }

    @Override
    public void initView(View view, Bundle bn) {
        super.initView(view, bn);
        setTitleCustom("定损");

    }

    @Override
    public String getUrl() {
        // Relative path; the requests below build absolute URLs with ApiConst.getFullUrl instead.
        return "/velvenorUI/intelligentFarmbyWJ/standard/WjDeviceCost/wjDeviceAssessDamageSub/appGetList.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        ParamsNotEmpty params = new ParamsNotEmpty();
        // The getter is getContactId but the request key is contractId; the same pairing is used
        // in every request in this class.
        params.add("contractId", searchParams.getContactId());
        return params.getParams();
    }

    @Override
    public void resolveResponse(String response) {
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic argument, so Gson builds
        // WjDeviceAssessDamageSub rows rather than untyped maps.
        Type type = new TypeToken<BaseOriginal<WjDeviceAssessDamageSub>>() {
        }.getType();
        BaseOriginal<WjDeviceAssessDamageSub> original = gson.fromJson(response, type);
        ArrayList<WjDeviceAssessDamageSub> items = original.getRows();
        // Clearing and adding in place keeps the adapter's reference valid; assigning a new list
        // would leave the adapter showing the old rows.
        subs.clear();
        subs.addAll(items);
        setListAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDelete(WjDeviceAssessDamageSub sub) {
        deleteSub(sub);
    }

    protected void deleteSub(WjDeviceAssessDamageSub sub) {
        // A null row or a row without an id is ignored silently, with no request and no progress
        // shown.
        if (sub != null && sub.getId() != null) {
            String url = ApiConst.getFullUrl("/velvenorUI/intelligentFarmbyWJ/standard/WjDeviceCost/wjDeviceAssessDamageSub/appDel.ht");
            ParamsNotEmpty params = new ParamsNotEmpty();
            params.add("ids", sub.getId());
            params.add("contractId", searchParams.getContactId());
            MyUtils.showProgress(mActivity);
            mActivity.volleyPost(url, params.getParams(), new VolleyResponse() {
                @Override
                public void onVolleyError(VolleyError e) {

                }

                @Override
                public void onVolleyResponse(String response) throws JSONException {
                    Gson gson = new Gson();
                    Base base = gson.fromJson(response, Base.class);
                    // A result of 0 is failure and shows the server message, or "delete failed"
                    // when there is none; any other value counts as success.
                    if (base.getResult() == 0) {
                        ToastUtil.showOrDefault(base.getMessage(), "删除失败!");
                    } else {
                        ToastUtil.show("删除成功!");
                        // RESULT_OK tells whatever opened this screen that the data changed, and
                        // volleyPost then reloads the list.
                        mActivity.setResult(Activity.RESULT_OK);
                        volleyPost();
                    }
                }
            });
        }
    }

    /**
     * Posts the comma-joined ids picked in LoseMultiSearchListFragment as saveIds, for example
     * "3,7", together with the contract id; null ids send nothing.
     */
    public void saveSelected(String ids) {
        if (ids != null) {
            String url = ApiConst.getFullUrl("/velvenorUI/intelligentFarmbyWJ/standard/WjDeviceCost/wjDeviceAssessDamageSub/appSave.ht");
            ParamsNotEmpty params = new ParamsNotEmpty();
            params.add("saveIds", ids);
            params.add("contractId", searchParams.getContactId());
            MyUtils.showProgress(mActivity);
            mActivity.volleyPost(url, params.getParams(), new VolleyResponse() {
                @Override
                public void onVolleyError(VolleyError e) {

                }

                @Override
                public void onVolleyResponse(String response) throws JSONException {
                    Gson gson = new Gson();
                    Base base = gson.fromJson(response, Base.class);
                    if (base.getResult() == 0) {
                        ToastUtil.showOrDefault(base.getMessage(), "保存失败!");
                    } else {
                        ToastUtil.show("保存成功!");
                        mActivity.setResult(Activity.RESULT_OK);
                        volleyPost();
                    }
                }
            });
        }
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        MenuItem add = MenuUtil.addItem(menu, 0, R.string.add);
        add.setIcon(R.drawable.add)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        add.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // Request code 1 is the code onActivityResult checks to pick up the chosen ids.
                BaseVolleyActivity.newInstance(LoseListFragment.this, LoseMultiSearchListActivity.class, null, 1);
                return true;
            }
        });
        MenuItem complete = MenuUtil.addItem(menu, 0, R.string.complete);
        complete.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        complete.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // Returning false leaves the click unhandled when the list or adapter has not been
                // set up yet.
                if (subs == null || adapter == null) {
                    return false;
                }
                Double sum = 0.0;
                for (WjDeviceAssessDamageSub sub : subs) {
                    // Each row's totalMoney text is parsed with 0.0 as the fallback; rows of
                    // "120.5" and "80" give 200.5, and the dialog shows "总金额(元):200.5".
                    sum += MyStringUtil.toDouble(sub.getTotalMoney(), 0.0);
                }
                BaseConfirmDialogFragment dialog = BaseConfirmDialogFragment.newInstance("总金额(元):" + sum);
                dialog.setCallBack(new BaseConfirmDialogFragment.CallBack() {
                    @Override
                    public void select() {
                        submit();
                    }

                    @Override
                    public void selectCancle() {

                    }
                });
                DialogUtil.showDialog(mActivity, dialog, "");
                return true;
            }
        });
    }

    private void submit() {
        // Submits the whole contract rather than single rows, so only the contract id is sent.
        String url = ApiConst.getFullUrl("/velvenorUI/intelligentFarmbyWJ/standard/WjDeviceCost/wjDeviceAssessDamageSub/appSubmit.ht");
        ParamsNotEmpty params = new ParamsNotEmpty();
        params.add("contractId", searchParams.getContactId());
        MyUtils.showProgress(mActivity);
        mActivity.volleyPost(url, params.getParams(), new VolleyResponse() {
            @Override
            public void onVolleyError(VolleyError e) {

            }

            @Override
            public void onVolleyResponse(String response) throws JSONException {
                Gson gson = new Gson();
                Base base = gson.fromJson(response, Base.class);
                // 0 shows the failure message and 1 finishes the screen with RESULT_OK; any other
                // result value gives no feedback and leaves the screen open.
                if (base.getResult() == 0) {
                    ToastUtil.showOrDefault(base.getMessage(), "定损失败!");
                } else if (1 == base.getResult()) {
                    ToastUtil.show("定损成功!");
                    mActivity.setResult(Activity.RESULT_OK);
                    mActivity.finish();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the add flow started from the menu uses request code 1; a cancelled picker gives a
        // non-OK code and nothing is saved.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            String ids = data.getStringExtra(LoseMultiSearchListFragment.EXTRA_IDS);
            saveSelected(ids);
        }
    }
}
