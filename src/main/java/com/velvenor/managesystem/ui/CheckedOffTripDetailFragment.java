/*
 * Fetches a trip record from getEditFormInfo.ht by the code passed through newInstance and shows
 * it as a read-only form. onCreate reads and cleans the code, then starts the request.
 * onCreateView inflates and binds the views that the response callback fills. The reason, actual
 * start and end times, natural days and the apply/supply choice come from the parsed
 * RequisitionDetail, after which the reason and the radio buttons are disabled.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.RequisitionDetail;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.widget.MultiLinesViewNew;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.HashMap;

/**
 * 显示调休申请中对应的出差信息详情
 */
public class CheckedOffTripDetailFragment extends BaseFragment {
    /**
     * The host activity is cast to BaseVolleyActivity because its volleyPost sends the request.
     */
    private BaseVolleyActivity activity;
    private String tripItem;
    //实例化查看控件的控件对象
    private MultiLinesViewNew reasonView;
    private SingleLineViewNew actualStartView;
    private SingleLineViewNew actualEndView;
    private SingleLineViewNew naturalDaysView;
    private RadioButton applyButton;
    private RadioButton supplyButton;
    /**
     * Holds the server's btripType; "0" checks applyButton and "1" checks supplyButton.
     */
    private String tripType = "";

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleCustom(R.string.tripDetail);

        tripItem = getArguments().getString("com.velvenor.managesystem.ui.CheckedOffTripDetailFragment.EXTRA_ITEM");
        // Strips every single quote from the code; for example, "'T01'" becomes "T01" before it is
        // sent as the id.
        if (tripItem != null && tripItem.contains("'")) {
            tripItem = tripItem.replaceAll("'", "");
        }
        activity = (BaseVolleyActivity) getActivity();
        // The request starts in onCreate, and its callback writes to the views that onCreateView
        // binds.
        loadTripDetail();
    }

    /*
    * 布局加载
    * */
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                       Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_check_trip, container, false);
        reasonView = (MultiLinesViewNew) rootView.findViewById(R.id.et_overTimeReason_checkOver);
        actualStartView = (SingleLineViewNew) rootView.findViewById(R.id.tv_actualBeginTime_checkOver);
        actualEndView = (SingleLineViewNew) rootView.findViewById(R.id.tv_actualEndTime_checkOver);
        naturalDaysView = (SingleLineViewNew) rootView.findViewById(R.id.et_naturalTripDays_checkTrip);
        applyButton = (RadioButton) rootView.findViewById(R.id.rb_apply);
        supplyButton = (RadioButton) rootView.findViewById(R.id.rb_supply);
        initData();
        return rootView;
    }

    /*
    * 请求出差详情（RequisitionDetail），然后显示到界面上，并设为只读
    * */
    private void loadTripDetail() {
        String address = ApiConst.getUrl("/platform/mobile/mobileTask/getEditFormInfo.ht");
        HashMap<String, String> params = new HashMap<>();
        params.put("attendType", "trip");
        // attendType is always "trip", and the id is the cleaned code from the arguments.
        params.put("id", tripItem);
        MyUtils.showDialogLoading(getActivity());
        activity.volleyPost(address, params, new VolleyResponse() {
            @Override public void onVolleyResponse(String response) {
                MyUtils.dismissDialog();
                Gson gson = new Gson();
                try {
                    RequisitionDetail detail = gson.fromJson(response, RequisitionDetail.class);
                    reasonView.getTvContent().setText(detail.getBtripReason());
                    actualStartView.getTvContent().setText(detail.getActSTime());
                    actualEndView.getTvContent().setText(detail.getActETime());
                    tripType = detail.getBtripType();
                    // A value other than "0" or "1" leaves both radio buttons unchecked.
                    if ("1".equalsIgnoreCase(tripType)) {
                        supplyButton.setChecked(true);
                    }
                    if ("0".equalsIgnoreCase(tripType)) {
                        applyButton.setChecked(true);
                    }
                    naturalDaysView.getTvContent().setText(detail.getNaturalDays());
                    // Only the reason field and the two radio buttons are disabled here.
                    reasonView.setInputEnabled(false);
                    applyButton.setEnabled(false);
                    supplyButton.setEnabled(false);
                } catch (JsonSyntaxException e) {
                    LogUtil.error("error", e);
                    Toast.makeText(getActivity(), R.string.wrong_data, Toast.LENGTH_SHORT).show();
                }
            }

            @Override public void onVolleyError(VolleyError error) {
                MyUtils.dismissDialog();
                Toast.makeText(getActivity(), R.string.noConnectionToServer, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Stores the code under the key that onCreate reads; CheckedOffTripDetailActivity passes its
     * intent extra here.
     */
    public static Fragment newInstance(String tripItem) {
        Bundle args = new Bundle();
        args.putString("com.velvenor.managesystem.ui.CheckedOffTripDetailFragment.EXTRA_ITEM", tripItem);
        CheckedOffTripDetailFragment fragment = new CheckedOffTripDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The home button finishes the host activity; the result of super is still
                // returned for every item.
                getActivity().finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
