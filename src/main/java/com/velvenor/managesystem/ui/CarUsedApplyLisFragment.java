/*
 * Shows a paged list of vehicle-use applications for the current member, filtered by a usage-date
 * range and a license plate. getUrl and getparameters supply the request path and filters, and
 * resolveResponse parses each reply into carUsedList, which the one adapter displays. The menu
 * opens either the add screen or the query screen. A returned query replaces the three filter
 * fields, and any OK result reloads from the top.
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
import com.velvenor.managesystem.adapter.CarUsedListAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.CarUsed;
import com.velvenor.managesystem.entity.CarUsedOriginal;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.ExtraValueContent;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.HashMap;

public class CarUsedApplyLisFragment extends BaseListFragment {
    /**
     * Request code 0 serves both adding a new application and opening an existing one, so
     * onActivityResult handles both the same way: reload without touching the filters.
     */
    private int addRequestCode;
    private String beginDate;
    private CarUsedListAdapter carUsedAdapter;
    private ArrayList<CarUsed> carUsedList;
    private String endDate;
    private String licensePlate;
    /**
     * Request code 1 marks a return from the query screen, whose result carries new filter values.
     */
    private int queryRequestCode = 1;

    public CarUsedApplyLisFragment() {
        addRequestCode = 0;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setBack(true);
        setTitleCustom(R.string.carUseApply);
        setIsPaging(true);
    }

    @Override
    public void initData() {
        this.carUsedList = new ArrayList();
        // The default range runs from MyDateUtil.getStartDate(1) to getEndDate(1), formatted as
        // strings, with an empty plate filter. These values are sent until a query result replaces
        // them.
        this.beginDate = MyDateUtil.formatDate(MyDateUtil.getStartDate(1));
        this.endDate = MyDateUtil.formatDate(MyDateUtil.getEndDate(1));
        this.licensePlate = "";
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        menuInflater.inflate(R.menu.menu_add_search, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        boolean handled = true;
        Intent intent;
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                getActivity().finish();
                break;
            case R.id.menu_item_add:
                intent = new Intent(getActivity(), CarUseApplyActivity.class);
                startActivityForResult(intent, this.addRequestCode);
                break;
            case R.id.menu_item_querys:
                // The current filters travel to the query screen in ExtName1, ExtName2 and
                // ExtName3 (begin date, end date, plate) so its fields start from them. The same
                // slots carry the new values back.
                ExtraValueContent extraValueContent = new ExtraValueContent();
                extraValueContent.setExtName1(this.beginDate);
                extraValueContent.setExtName2(this.endDate);
                extraValueContent.setExtName3(this.licensePlate);
                intent = new Intent(getActivity(), CarUsedApplyQueryActivity.class);
                intent.putExtra(CarUsedApplyQueryFragment.extraContentKey, extraValueContent);
                startActivityForResult(intent, this.queryRequestCode);
                break;
            default:
                handled = super.onOptionsItemSelected(menuItem);
                break;
        }
        return handled;
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/oaManagement/standard/announcementManage/vehicleUsageApply/appGetVehicleUsageApplyList.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        ParamsNotEmpty paramsNotEmpty = new ParamsNotEmpty();
        // memberCode comes from the stored current user; the other three parameters are the
        // current filter fields.
        paramsNotEmpty.put("memberCode", CurrentUser.newInstance(getActivity()).getMemberCode());
        paramsNotEmpty.put("beginuseDate", this.beginDate);
        paramsNotEmpty.put("enduseDate", this.endDate);
        paramsNotEmpty.put("licensePlateNumber", this.licensePlate);
        return paramsNotEmpty.getParams();
    }

    @Override
    public void resolveResponse(String response) {
        CarUsedOriginal carUsedOriginal = new Gson().fromJson(response, CarUsedOriginal.class);
        // A result other than 1, or a missing row list, shows a failure toast and leaves the
        // current list and adapter as they were.
        if (1 != carUsedOriginal.getResult() || carUsedOriginal.getRows() == null) {
            ToastUtil.show("\u83b7\u53d6\u5217\u8868\u5931\u8d25");
            return;
        }
        // Page 1 means a fresh load, so earlier rows are dropped; later pages append. For example,
        // page 2's rows are added after page 1's.
        if (getCurrentPage() == 1) {
            this.carUsedList.clear();
        }
        this.carUsedList.addAll(carUsedOriginal.getRows());
        // The adapter is created on the first successful reply and holds carUsedList itself, so
        // later replies only change the list and notify.
        if (this.carUsedAdapter == null) {
            this.carUsedAdapter = new CarUsedListAdapter(getActivity(), this.carUsedList, 0);
            setListAdapter(this.carUsedAdapter);
            return;
        }
        this.carUsedAdapter.notifyDataSetChanged();
    }

    @Override
    public void onListItemClick(ListView listView, View view, int position, long id) {
        super.onListItemClick(listView, view, position, id);
        // position is offset by one because of the list header
        CarUsed carUsed = this.carUsedList.get(position - 1);
        Intent intent = new Intent(getActivity(), CarUseApplyActivity.class);
        intent.putExtra(CarUseApplyFragment.extraContent, carUsed);
        // Opening an existing application reuses addRequestCode, so an OK return from the edit
        // screen reloads the list without changing the filters.
        startActivityForResult(intent, this.addRequestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A cancelled result changes nothing and skips the reload.
        if (resultCode == Activity.RESULT_OK) {
            // Only the query screen's result carries filters. An add or edit result goes straight
            // to the reload, which runs for either code once the result is OK.
            if (requestCode == this.queryRequestCode) {
                ExtraValueContent extraValueContent = (ExtraValueContent) intent.getSerializableExtra(CarUsedApplyQueryFragment.extraContentKey);
                this.beginDate = extraValueContent.getExtName1();
                this.endDate = extraValueContent.getExtName2();
                this.licensePlate = extraValueContent.getExtName3();
            }
            refreshFromTop();
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }
}
