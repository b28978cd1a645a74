/*
 * Lists vehicle usage records page by page and opens them for adding, viewing or filtering. The
 * fields hold the filter (a date range, plate number and driver name) and the launch params.
 * getUrl and getparameters tell the base list what to request, and resolveResponse parses each
 * reply into carUsedList and the adapter. onActivityResult reloads from the top after a detail or
 * query screen returns RESULT_OK. When the params' from value is 2, the list loads records for one
 * application id and hides the second menu item.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.velvenor.managesystem.adapter.CarUsedListAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.BaseParams;
import com.velvenor.managesystem.entity.CarUsed;
import com.velvenor.managesystem.entity.CarUsedOriginal;
import com.velvenor.managesystem.entity.CarUsedParams;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.ExtraValueContent;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 车辆使用情况列表Fragment
 */
public class CarUsedListFragment extends BaseListFragment {
    /**
     * Bundle keys prefixed with the class's simple name; newInstance writes and initData reads
     * under these same keys.
     */
    public static final String EXTRA_PARAMS = CarUsedListFragment.class.getSimpleName() + "EXTRA_PARAMS";
    public static final String EXTRA_CONTENT = CarUsedListFragment.class.getSimpleName() + "EXTRA_CONTENT";
    /**
     * Request code shared by the add action and the item-click detail screen, so both results lead
     * to the same reload.
     */
    private final int requestAdd = 0;
    private final int requestQuery = 1;
    private ArrayList<CarUsed> carUsedList;
    private String beginDate;
    private String endDate;
    private String plateNumber;
    private String carManName;
    private CarUsedParams params;
    /**
     * Mode flag copied from params; it stays 0 when no params are passed, which selects the
     * filtered list request.
     */
    private int from;
    private String mainId;
    private String mainNames;
    private CarUsedListAdapter adapter;
    private CarUsed carUsed;

    /**
     * Either value may be null; initData checks the arguments and params, but carUsed is stored as
     * given.
     */
    public static Fragment newInstance(BaseParams params, CarUsed carUsed) {
        CarUsedListFragment fragment = new CarUsedListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_PARAMS, params);
        bundle.putSerializable(EXTRA_CONTENT, carUsed);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // State is set up in onCreate, so the filters and mode exist before any view is built or
        // any request parameter is read.
        initData();
        setIsPaging(true);
    }

    @Override
    public void initData() {
        setBack(true);
        setTitleCustom("车辆使用情况");
        carUsedList = new ArrayList<>();
        // The default range comes from MyDateUtil.getBeginDate(1) and getEndDate(1), turned into
        // strings; the plate and driver filters start empty.
        beginDate = MyDateUtil.toDateString(MyDateUtil.getBeginDate(1));
        endDate = MyDateUtil.toDateString(MyDateUtil.getEndDate(1));
        plateNumber = "";
        carManName = "";
        if (getArguments() != null) {
            params = (CarUsedParams) getArguments().getSerializable(EXTRA_PARAMS);
            carUsed = (CarUsed) getArguments().getSerializable(EXTRA_CONTENT);
            if (params != null) {
                mainId = params.getMainId();
                mainNames = params.getMainNames();
                from = params.getFrom();
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_add_search, menu);
        // In the application-bound mode (from == 2) the second item of menu_add_search is hidden;
        // this reads params directly, so nothing is hidden when params is null.
        if (params != null && 2 == params.getFrom()) {
            menu.getItem(1).setVisible(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnValue;
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().finish();
                returnValue = true;
                break;
            case R.id.menu_item_add:
                Intent intent = new Intent(getActivity(), CarUsedDetailActivity.class);
                // carUsed comes from the arguments and may be null here; a new record is added
                // (an application's registration gets an id of its own).
                intent.putExtra(CarUsedNewDetailFragment.valueExtraKey, carUsed);
                // The same params instance is flagged as an add here and as a non-add in
                // onListItemClick, so its flag reflects whichever screen was opened last.
                if (params != null) params.setAdd(true);
                intent.putExtra(CarUsedNewDetailFragment.paramsExtraKey, params);
                startActivityForResult(intent, requestAdd);
                returnValue = true;
                break;
            case R.id.menu_item_querys:
                // The four filters travel in slots ExtName1 to ExtName4 (begin date, end date,
                // plate, driver); CarUsedQueryFragment reads and writes the same slots, so the
                // order must stay aligned on both sides.
                ExtraValueContent extraValueContent = new ExtraValueContent();
                extraValueContent.setExtName1(beginDate);
                extraValueContent.setExtName2(endDate);
                extraValueContent.setExtName3(plateNumber);
                extraValueContent.setExtName4(carManName);

                Intent intentQuery = new Intent(getActivity(), CarUsedQueryActivity.class);
                // This key string must match the one CarUsedQueryActivity reads and the one
                // onActivityResult below reads back.
                intentQuery.putExtra("com.velvenor.managesystem.ui.CarUsedQueryFragment.EXTRA_CONTENT", extraValueContent);
                startActivityForResult(intentQuery, requestQuery);
                returnValue = true;
                break;
            default:
                returnValue = super.onOptionsItemSelected(item);
                break;
        }
        return returnValue;
    }

    @Override
    public String getUrl() {
        // Mode 2 uses its own endpoint and sends only applyId; any other value, including the
        // default 0, uses the filtered list endpoint.
        if (2 == from) {
            return "/velvenorUI/oaManagement/standard/announcementManage/vehicleUsageRegistration/appGetRegistrationByApplyId.ht";
        }
        return "/velvenorUI/oaManagement/standard/announcementManage/vehicleUsageRegistration/appGetList.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        ParamsNotEmpty params = new ParamsNotEmpty();
        // The current user's member code is sent in both modes.
        params.put("memberCode", CurrentUser.newInstance(getActivity()).getMemberCode());
        if (2 == from) {
            params.put("applyId", mainId);
        } else {
            params.put("beginuseStartDate", beginDate);
            params.put("enduseStartDate", endDate);
            params.put("licensePlateNumber", plateNumber);
            params.put("carManName", carManName);
            params.put("mainId", mainId);
            params.put("mainName", mainNames);
        }
        return params.toMap();
    }

    @Override
    public void resolveResponse(String response) {
        Gson gson = new Gson();
        CarUsedOriginal original = gson.fromJson(response, CarUsedOriginal.class);
        // A reply counts as a success only when result is 1 and rows is non-null; otherwise a
        // toast is shown and carUsedList is not changed.
        if (1 == original.getResult() && null != original.getRows()) {
            // Page 1 replaces the list and later pages append: loading page 1 with 20 rows and
            // then page 2 with 20 rows leaves 40 entries.
            if (getCurrentPage() == 1) {
                carUsedList.clear();
            }
            carUsedList.addAll(original.getRows());
            // The adapter is created once, on the first successful reply, and wraps carUsedList
            // itself, so later replies only need notifyDataSetChanged.
            if (adapter == null) {
                adapter = new CarUsedListAdapter(getActivity(), carUsedList, 1);
                setListAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        } else {
            ToastUtil.show("获取列表失败");
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // The click position is shifted down by one, so position 1 maps to the first record; this
        // matches a list with one row ahead of the records.
        CarUsed carUsed = carUsedList.get(position - 1);
        Intent intent = new Intent(getActivity(), CarUsedDetailActivity.class);
        intent.putExtra(CarUsedNewDetailFragment.valueExtraKey, carUsed);
        // Unlike the add action, this path attaches params only when it is non-null.
        if (params != null) {
            params.setAdd(false);
            intent.putExtra(CarUsedNewDetailFragment.paramsExtraKey, params);
        }
        startActivityForResult(intent, requestAdd);
        super.onListItemClick(l, v, position, id);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed result leaves the filters and the list as they are.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Only the query screen's result changes the filters; a result from the add or detail
        // screen (requestAdd) just triggers the reload.
        if (requestCode == requestQuery) {
            ExtraValueContent extraValueContent = (ExtraValueContent) data.getSerializableExtra("com.velvenor.managesystem.ui.CarUsedQueryFragment.EXTRA_CONTENT");
            beginDate = extraValueContent.getExtName1();
            endDate = extraValueContent.getExtName2();
            plateNumber = extraValueContent.getExtName3();
            carManName = extraValueContent.getExtName4();
        }
        // Called for both request codes, after the filters are updated, so the reload uses the new
        // values.
        refreshFromTop();
        super.onActivityResult(requestCode, resultCode, data);
    }
}
