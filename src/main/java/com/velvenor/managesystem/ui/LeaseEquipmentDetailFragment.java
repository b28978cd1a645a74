/*
 * Shows one lease equipment item, lets the user delete it or open an editor for it, and reports
 * any change back to the caller. The item passed in the arguments is shown at once in
 * onViewCreated. A POST by its id then fetches a fresh copy, which replaces the displayed values
 * when the server answers with result 1. Delete and alter actions appear in the menu only for a
 * few status values. A successful delete, or an editor that returns RESULT_OK, sets RESULT_OK on
 * the host activity and finishes it.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.managesystem.base.Base;
import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.LeaseSubList;
import com.velvenor.managesystem.entity.LeaseSubListDetailOriginal;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.HashMap;

import org.json.JSONException;

public class LeaseEquipmentDetailFragment extends BaseFragment {
    /**
     * Argument and intent keys shared with LeaseEquipmentDetailActivity, which copies its extras
     * into the arguments under the same names.
     */
    public static final String extraItem = LeaseEquipmentDetailFragment.class.getSimpleName()
            + ".EXTRA_ITEM";
    public static final String extraStatus = LeaseEquipmentDetailFragment.class.getSimpleName()
            + ".EXTRA_STATUS";
    /**
     * Filled by LeaseEquipmentDetailFragment_ViewBinding, which expects each id in the layout with
     * the declared widget type; the fields are package-private so that class can assign them.
     */
    @BindView(R.id.tv_equipmentTypeColon)
    /*package*/ EditText tvEquipmentTypeColon;
    @BindView(R.id.tv_equipmentArgsRequireColon)
    /*package*/ EditText tvEquipmentArgsRequireColon;
    @BindView(R.id.tv_leaseAmountColon)
    /*package*/ EditText tvLeaseAmountColon;
    @BindView(R.id.tv_leaseDaysColon)
    /*package*/ TextView tvLeaseDaysColon;
    @BindView(R.id.tv_leaseFeeStandardColon)
    /*package*/ EditText tvLeaseFeeStandardColon;
    @BindView(R.id.tv_leaseFeeTotalColon)
    /*package*/ EditText tvLeaseFeeTotalColon;
    @BindView(R.id.tv_earnestStarndardColon)
    /*package*/ EditText tvEarnestStarndardColon;
    @BindView(R.id.tv_earnestFeeTotalColon)
    /*package*/ EditText tvEarnestFeeTotalColon;
    @BindView(R.id.tv_register)
    /*package*/ EditText tvRegister;
    @BindView(R.id.tv_registerTime)
    /*package*/ EditText tvRegisterTime;
    private BaseVolleyActivity activity;
    /**
     * subList holds the object passed in and keeps that value even after loadDetail shows server
     * data; the alter action sends this object to the editor.
     */
    private LeaseSubList subList;
    private String subListId;
    private String mainId;
    private String status;

    public static LeaseEquipmentDetailFragment newInstance(LeaseSubList item, String status) {
        Bundle b = new Bundle();
        b.putSerializable(extraItem, item);
        b.putString(extraStatus, status);
        LeaseEquipmentDetailFragment fragment = new LeaseEquipmentDetailFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        activity = (BaseVolleyActivity) getActivity();
        subList = (LeaseSubList) getArguments().getSerializable(extraItem);
        status = getArguments().getString(extraStatus);
        // With no item in the arguments, subListId stays null, so loadDetail and deleteItem do
        // nothing.
        if (subList != null) {
            subListId = subList.getId();
            mainId = subList.getMainId();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        ActionBar supportActionBar = activity.getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle(R.string.leaseEquipmentDetail);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        View view = inflater.inflate(R.layout.fragment_lease_equipment_detail, container,
                false);
        // Binds the annotated fields to this layout; showDetail depends on these fields and is
        // first called in onViewCreated, which runs after this.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showDetail(subList);
        loadDetail(subListId);
    }

    protected void loadDetail(String subListId) {
        // The request is skipped when no id is known; subListId was taken from subList.getId(), so
        // the id read below is the same value.
        if (!TextUtils.isEmpty(subListId)) {
            String id = subList.getId();
            String urlPath = "/velvenorUI/intelligentFarmbyWJ/standard/baseManage/leaseSubList" +
                    "/appGetListById.ht";
            String url = ApiConst.getAbsoluteUrl(urlPath);
            HashMap<String, String> params = new HashMap<>();
            params.put("id", id);
            MyUtils.showDialog(activity);
            activity.volleyPost(url, params, new VolleyResponse() {
                @Override
                public void onVolleyError(VolleyError error) {
                    ToastUtil.show("获取详情失败!");
                }

                @Override
                public void onVolleyResponse(String response) throws JSONException {
                    LeaseSubListDetailOriginal data = new Gson().fromJson(response,
                            LeaseSubListDetailOriginal.class);
                    // Only result 1 with a data object updates the views; any other reply, or a
                    // network error, shows a failure toast and leaves the values from the
                    // arguments on screen.
                    if (data.getResult() == 1 && data.getData() != null) {
                        showDetail(data.getData());
                    } else {
                        ToastUtil.show("获取详情失败!");
                    }
                }
            });
        }
    }

    private void showDetail(LeaseSubList subList) {
        // A null item leaves the views unchanged.
        if (subList != null) {
            tvEquipmentTypeColon.setText(subList.getDeviceType());
            tvEquipmentArgsRequireColon.setText(subList.getDeviceParamRequire());
            tvLeaseAmountColon.setText(subList.getLeaseNum());
            tvLeaseDaysColon.setText(subList.getLeaseDays());
            tvLeaseFeeStandardColon.setText(subList.getLeaseCostLevel());
            tvLeaseFeeTotalColon.setText(subList.getLeaseCostTotal());
            tvEarnestStarndardColon.setText(subList.getDepositStandard());
            tvEarnestFeeTotalColon.setText(subList.getDepositCostTotal());
            tvRegister.setText(subList.getRegStaffName());
            tvRegisterTime.setText(subList.getRegDate());
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The alter and delete entries are added only when status is new, newback, cancel or
        // backOrderPublish; a null or any other status adds no menu items here.
        if (status != null) {
            if (status.equals("new") || status.equals("newback") || status.equals("cancel") || status
                    .equals("backOrderPublish")) {
                inflater.inflate(R.menu.menu_alter_delete, menu);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_item_delete:
                deleteItem(subListId);
                break;
            case R.id.menu_item_alter:
                // onActivityResult matches request code 1 to close this screen once the editor
                // reports success.
                LeaseEquipmentUpdateActivity.start(this, activity, subList, mainId, 1);
                break;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    private void deleteItem(String subListId) {
        if (!TextUtils.isEmpty(subListId)) {
            String url = ApiConst.getAbsoluteUrl("/velvenorUI/intelligentFarmbyWJ/standard/baseManage" +
                    "/leaseSubList/delApp.ht");
            HashMap<String, String> params = new HashMap<>();
            params.put("id", subListId);
            activity.volleyPost(url, params, new VolleyResponse() {

                @Override
                public void onVolleyError(VolleyError error) {
                    ToastUtil.show("操作失败");
                }

                @Override
                public void onVolleyResponse(String response) throws JSONException {
                    Base data = new Gson().fromJson(response, Base.class);
                    // A null parse result, or any result other than 1, counts as a failed delete.
                    if (data == null || data.getResult() != 1) {
                        ToastUtil.showRes(R.string.deleteFail);
                    } else {
                        ToastUtil.showRes(R.string.deleteSuccess);
                        // RESULT_OK tells the caller that the item was removed, and finishing
                        // returns the user to the caller.
                        activity.setResult(Activity.RESULT_OK);
                        activity.finish();
                    }
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // Request code 1 comes from the alter action: a saved edit is passed on as RESULT_OK,
            // and this screen closes so the caller can show the updated item. Results other than
            // RESULT_OK reach neither this switch nor super.
            switch (requestCode) {
                case 1:
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
