/*
 * Edits one lease equipment row, or creates a new one when no row is in the arguments. onCreate
 * picks the row id and order id, and the bound fields are filled from the row. The save and delete
 * menu items post the form or the id, and finish the activity with RESULT_OK when the server
 * answers with result 1. The equipment type is not typed in: tapping it opens a chooser dialog
 * that targets this fragment with request code 3, and onActivityResult writes the chosen name
 * back.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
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
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.managesystem.base.Base;
import com.velvenor.managesystem.base.BaseNetworkDialogFragment;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.LeaseSubList;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.SharedPreferencesUtil;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.HashMap;
import java.util.UUID;

import org.json.JSONException;

public class LeaseEquipmentUpdateFragment extends Fragment {
    /**
     * EXTRA_DETAIL holds the row being edited, or null for a new one; both keys also name the
     * intent extras that LeaseEquipmentUpdateActivity passes along.
     */
    public static final String EXTRA_DETAIL = LeaseEquipmentUpdateFragment.class.getSimpleName()
            + ".EXTRA_DETAIL";
    public static final String EXTRA_MAIN_ID = LeaseEquipmentUpdateFragment.class.getSimpleName()
            + ".EXTRA_MAINiD";
    /**
     * The eight form fields are bound in onCreateView; the equipment type is a TextView set only
     * by the chooser, and the other seven are editable.
     */
    @BindView(R.id.tv_equipmentTypeColon)
    TextView tvEquipmentTypeColon;
    @BindView(R.id.tv_equipmentArgsRequireColon)
    EditText tvEquipmentArgsRequireColon;
    @BindView(R.id.tv_leaseAmountColon)
    EditText tvLeaseAmountColon;
    @BindView(R.id.tv_leaseDaysColon)
    EditText tvLeaseDaysColon;
    @BindView(R.id.tv_leaseFeeStandardColon)
    EditText tvLeaseFeeStandardColon;
    @BindView(R.id.tv_leaseFeeTotalColon)
    EditText tvLeaseFeeTotalColon;
    @BindView(R.id.tv_earnestStarndardColon)
    EditText tvEarnestStarndardColon;
    @BindView(R.id.tv_earnestFeeTotalColon)
    EditText tvEarnestFeeTotalColon;
    private LeaseSubList lease;
    private FragmentManager fragmentManager;
    /**
     * Sent as the id of every save and delete: the row's own id when editing, or a random UUID for
     * a new row.
     */
    private String leaseId;
    /**
     * The order the row belongs to: taken from the arguments for a new row, or from the row itself
     * when editing.
     */
    private String mainId;
    private BaseVolleyActivity activity;

    public LeaseEquipmentUpdateFragment() {
    }

    public static Fragment newInstance(LeaseSubList lease, String mainId) {
        LeaseEquipmentUpdateFragment fragment = new LeaseEquipmentUpdateFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_DETAIL, lease);
        bundle.putString(EXTRA_MAIN_ID, mainId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        lease = (LeaseSubList) getArguments().getSerializable(EXTRA_DETAIL);
        // The host must be a BaseVolleyActivity, which supplies the action bar, the fragment
        // manager and the volleyPost used below.
        activity = (BaseVolleyActivity) getActivity();
        fragmentManager = activity.getSupportFragmentManager();
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // No row means add mode, so a UUID made on the device becomes the new row's id.
            if (lease == null) {
                leaseId = UUID.randomUUID().toString();
                actionBar.setTitle(R.string.addLeaseEquipment);
                mainId = getArguments().getString(EXTRA_MAIN_ID);
            } else {
                actionBar.setTitle(R.string.alterLeaseEquipment);
                leaseId = lease.getId();
                mainId = lease.getMainId();
            }
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lease_equipment_update, container, false);
        // Binding must come before fillFields, since the view fields are null until bound.
        ButterKnife.bind(this, view);
        fillFields(lease);
        return view;
    }

    private void fillFields(LeaseSubList lease) {
        // For a new row the form stays blank.
        if (lease != null) {
            tvEquipmentTypeColon.setText(lease.getDeviceType());
            tvEquipmentArgsRequireColon.setText(lease.getDeviceParamRequire());
            tvLeaseAmountColon.setText(lease.getLeaseNum());
            tvLeaseDaysColon.setText(lease.getLeaseDays());
            tvLeaseFeeStandardColon.setText(lease.getLeaseCostLevel());
            tvLeaseFeeTotalColon.setText(lease.getLeaseCostTotal());
            tvEarnestStarndardColon.setText(lease.getDepositStandard());
            tvEarnestFeeTotalColon.setText(lease.getDepositCostTotal());
        }
    }

    //创建menu,设置菜单项
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_save_delete, menu);
    }

    //设置菜单项的点击事件
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handled items return true; any other item gets super's answer.
        boolean returnValue = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().finish();
                break;
            case R.id.menu_item_save:
                save();
                break;
            case R.id.menu_item_delete:
                delete();
                break;
            default:
                returnValue = super.onOptionsItemSelected(item);
                break;
        }
        return returnValue;
    }

    private void save() {
        // Without a row id or an order id, the save is skipped silently.
        if (TextUtils.isEmpty(leaseId)
                || mainId == null) {
            return;
        }
        // Values are trimmed, so a field holding only spaces counts as empty.
        String deviceType = tvEquipmentTypeColon.getText().toString().trim();
        String deviceParamRequire = tvEquipmentArgsRequireColon.getText().toString().trim();
        String leaseNum = tvLeaseAmountColon.getText().toString().trim();
        String leaseDays = tvLeaseDaysColon.getText().toString().trim();
        String leaseCostLevel = tvLeaseFeeStandardColon.getText().toString().trim();
        String leaseCostTotal = tvLeaseFeeTotalColon.getText().toString().trim();
        String depositStandard = tvEarnestStarndardColon.getText().toString().trim();
        String depositCostTotal = tvEarnestFeeTotalColon.getText().toString().trim();
        // All eight fields are required; a single empty field stops the save with a toast asking
        // for every field to be filled.
        boolean canSave = !TextUtils.isEmpty(deviceType) && !TextUtils.isEmpty
                (deviceParamRequire)
                && !TextUtils.isEmpty(leaseNum) && !TextUtils.isEmpty(leaseDays) &&
                !TextUtils.isEmpty(leaseCostLevel) && !TextUtils.isEmpty(leaseCostTotal) &&
                !TextUtils.isEmpty(depositStandard) && !TextUtils.isEmpty(depositCostTotal);
        if (!canSave) {
            ToastUtil.show("请填写完整!");
            return;
        }
        // New and edited rows both go to this one endpoint, always with an id set.
        String url = ApiConst.getUrl
                ("/exampleUI/intelligentFarm/standard/baseManage/leaseSubList/appSave.ht");
        HashMap<String, String> params = new HashMap<>();
        params.put("id", leaseId);
        params.put("mainId", mainId);
        params.put("deviceType", deviceType);
        params.put("leaseNum", leaseNum);
        params.put("leaseDays", leaseDays);
        params.put("leaseCostLevel", leaseCostLevel);
        params.put("leaseCostTotal", leaseCostTotal);
        params.put("depositStandard", depositStandard);
        params.put("depositCostTotal", depositCostTotal);
        params.put("deviceParamRequire", deviceParamRequire);
        // A loading dialog is shown before the request is posted through the host activity.
        MyUtils.showLoadingDialog(activity);
        activity.volleyPost(url, params, new VolleyResponse() {
            @Override
            public void onVolleyError(VolleyError error) {
                ToastUtil.show("保存失败!");
            }

            @Override
            public void onVolleyResponse(String response) throws JSONException {
                Base base = new Gson().fromJson(response, Base.class);
                // A null parse, or a result other than 1, counts as failure and keeps the screen
                // open.
                if (base != null && base.getResult() == 1) {
                    ToastUtil.show("保存成功");
                    // RESULT_OK carries no data; LeaseEquipmentListFragment checks only the codes,
                    // and for request code 3 it reloads.
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                } else {
                    ToastUtil.show("保存失败!");

                }
            }
        });
    }

    private void delete() {
        // Only the row id is needed; an empty id skips the request.
        if (TextUtils.isEmpty(leaseId)) {
            return;
        }
        String url = ApiConst.getUrl
                ("/exampleUI/intelligentFarm/standard/baseManage/leaseSubList/delApp.ht");
        HashMap<String, String> params = new HashMap<>();
        params.put("id", leaseId);
        MyUtils.showLoadingDialog(activity);
        activity.volleyPost(url, params, new VolleyResponse() {
            @Override
            public void onVolleyError(VolleyError error) {
                ToastUtil.show(R.string.deleteFail);
            }

            @Override
            public void onVolleyResponse(String response) throws JSONException {
                Base base = new Gson().fromJson(response, Base.class);
                // Success closes the screen with RESULT_OK, the same signal a save sends.
                if (base != null && base.getResult() == 1) {
                    ToastUtil.show(R.string.deleteSuccess);
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                } else {
                    ToastUtil.show(R.string.deleteFail);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 3 matches the target code set in onClick; data must be present, because the
        // chosen item is read from it.
        if (resultCode == Activity.RESULT_OK && requestCode == 3
                && data != null) {
            // The chooser returns a CustomerDialog under this fixed extra key, and its name
            // becomes the equipment type.
            CustomerDialog cd = (CustomerDialog) data.getSerializableExtra
                    ("com.velvenor.managesystem.ui.extra_value");
            tvEquipmentTypeColon.setText(cd.getName());
        }
    }

    @OnClick(R.id.tv_equipmentTypeColon)
    public void onClick() {
        // The chooser is given the org code stored under KEY_LEASE_ORGCODE, or an empty string
        // when none is stored.
        BaseNetworkDialogFragment dialog = EquipmentChooseDialogFragment.createWithMemberCode
                (SharedPreferencesUtil.getString(activity,
                        "KEY_LEASE_ORGCODE", ""));
        // Targeting this fragment with code 3 is what lets onActivityResult match the choice.
        dialog.setTargetFragment(LeaseEquipmentUpdateFragment.this, 3);
        dialog.show(activity.getSupportFragmentManager(), "");
    }
}
