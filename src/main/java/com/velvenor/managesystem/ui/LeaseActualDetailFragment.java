/*
 * Shows one lease device record in a form. The item arrives as a Serializable argument, and
 * onViewCreated fills the fields from it at once. Then, if the record has an id, a POST fetches
 * the full record and refills the fields when the reply has result 1 and data. Any other reply or
 * an error shows a failure toast. The home button finishes the hosting activity.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.LeaseRealHandleDeviceInfo;
import com.velvenor.managesystem.entity.LeaseRealHandleDeviceInfoDetailOriginal;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.HashMap;

import org.json.JSONException;

public class LeaseActualDetailFragment extends Fragment {
    /**
     * Prefixing the key with the class name keeps it apart from other extras, and
     * LeaseActualDetailActivity uses it for its intent too.
     */
    public static final String EXTRA_ITEM = LeaseActualDetailFragment.class.getSimpleName() + ".EXTRA_ITEM";
    @BindView(R.id.tv_register_time) EditText tvRegisterTime;
    @BindView(R.id.tv_register) EditText tvRegister;
    @BindView(R.id.tv_device_no) EditText tvDeviceNo;
    @BindView(R.id.tv_brand_type) EditText tvBrandType;
    @BindView(R.id.tv_valid_til) EditText tvValidTil;
    @BindView(R.id.tv_doc_pic) EditText tvDocPic;
    @BindView(R.id.tv_run_status_text) EditText tvRunStatusText;
    @BindView(R.id.tv_text) EditText tvText;
    @BindView(R.id.tv_manufacturer) TextView tvManufacturer;
    @BindView(R.id.tv_manufactureDate) TextView tvManufactureDate;
    @BindView(R.id.tv_handle_staff_name) EditText tvHandleStaffName;
    @BindView(R.id.tv_handle_date) EditText tvHandleDate;

    @BindView(R.id.tv_equipment_type_colon) EditText tvEquipmentTypeColon;

    /**
     * The host must be a BaseVolleyActivity, or the cast in onCreate throws ClassCastException.
     */
    private BaseVolleyActivity activity;
    private LeaseRealHandleDeviceInfo deviceInfo;
    private String id;

    public static LeaseActualDetailFragment newInstance(LeaseRealHandleDeviceInfo deviceInfo) {
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_ITEM, deviceInfo);
        LeaseActualDetailFragment fragment = new LeaseActualDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the fragment would not receive the home item in onOptionsItemSelected.
        setHasOptionsMenu(true);
        activity = (BaseVolleyActivity) getActivity();
        deviceInfo = (LeaseRealHandleDeviceInfo) getArguments()
                .getSerializable(EXTRA_ITEM);
        // A missing item leaves id null, so loadDetail returns at once and the form stays empty.
        if (deviceInfo != null) {
            id = deviceInfo.getId();
        }
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.actualHandleDetail);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        View view = inflater.inflate(R.layout.fragment_lease_actual_detail, container,
                false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Local data is shown first, and the network reply then overwrites it.
        fillFields(deviceInfo);
        loadDetail(id);
    }

    protected void loadDetail(String id) {
        // A null or empty id skips the request and the loading indicator.
        if (TextUtils.isEmpty(id)) return;
        // deviceInfo is non-null here, because id is set only when deviceInfo was present in
        // onCreate.
        String deviceInfoId = deviceInfo.getId();
        String url = ApiConst.getUrl(
                "/velvenorUI/intelligentFarmbyWJ/standard/baseManage/leaseRealHandleDeviceInfo/appGetListById.ht");
        HashMap<String, String> params = new HashMap<>();
        params.put("id", deviceInfoId);
        MyUtils.showLoading(activity);

        activity.volleyPost(url, params, new VolleyResponse() {
            @Override public void onVolleyError(VolleyError error) {
                ToastUtil.showText("获取详情失败!");
            }

            @Override public void onVolleyResponse(String result) throws JSONException {
                LeaseRealHandleDeviceInfoDetailOriginal original = new Gson().fromJson(result,
                        LeaseRealHandleDeviceInfoDetailOriginal.class);
                // Both conditions must hold. For example, a result of 1 with null data still shows
                // the failure toast.
                if (original.getResult() == 1 && original.getData() != null) {
                    fillFields(original.getData());
                } else {
                    ToastUtil.showText("获取详情失败!");
                }
            }
        });
    }

    private void fillFields(LeaseRealHandleDeviceInfo deviceInfo) {
        // Null leaves whatever the fields already show.
        if (deviceInfo == null) return;
        tvEquipmentTypeColon.setText(deviceInfo.getDeviceType());

        tvRegister.setText(deviceInfo.getRegStaffName());
        tvRegisterTime.setText(deviceInfo.getRegDate());
        tvDeviceNo.setText(deviceInfo.getDeviceNo());
        tvBrandType.setText(deviceInfo.getBrandType());
        tvManufacturer.setText(deviceInfo.getManufacturer());
        tvManufactureDate.setText(deviceInfo.getManufactureDate());
        tvHandleStaffName.setText(deviceInfo.getHandleStaffName());
        tvHandleDate.setText(deviceInfo.getHandleDate());
        tvValidTil.setText(deviceInfo.getValidTil());
        tvDocPic.setText(deviceInfo.getDocPic());
        tvRunStatusText.setText(deviceInfo.getRunStatusText());
        tvText.setText(deviceInfo.getText());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Finishing the activity closes the screen, and the item is still passed on to
                // super below.
                activity.finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
