/*
 * Lists seal-use applications and lets the user filter, open or add them. initData seeds the
 * shared SealUseQueryParams with a default date range and "all" choices. getUrl and getparameters
 * supply the endpoint and the form fields built from those filters, and resolveResponse parses the
 * reply into mData, the list the adapter shows. The menu opens the query screen (request 1) or a
 * prefilled new application (request 3), and tapping a row opens its detail (request 2). An OK
 * result from any of these calls volleyPost to reload.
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
import com.velvenor.managesystem.adapter.SealUseAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.base.BaseOriginal;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.RSealsUseApp;
import com.velvenor.managesystem.entity.SealUseDetailParams;
import com.velvenor.managesystem.entity.SealUseQueryParams;
import com.velvenor.managesystem.utils.MenuUtil;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.UUID;

public class SealUseListFragment extends BaseListFragment {
    private SealUseAdapter mAdapter;
    /**
     * Created once in initData and afterwards only cleared and refilled, because the adapter keeps
     * a reference to this very list; assigning a new list would leave the adapter showing stale
     * rows.
     */
    private ArrayList<RSealsUseApp> mData;
    /**
     * Filter state sent with each request; it is handed to the query screen and replaced by the
     * object that screen returns.
     */
    private SealUseQueryParams mParams;

    @Override
    public void initData() {
        super.initData();
        // Params passed to this fragment are reused when they have the right type, but the lines
        // below still overwrite their dates, type, status and carry-out fields, so only other
        // fields survive from the caller.
        if (mBaseParams instanceof SealUseQueryParams) {
            mParams = (SealUseQueryParams) mBaseParams;
        }else{
            mParams = new SealUseQueryParams();
        }
        mParams.setApplyDeptStartDate(MyDateUtil.getPastDate(1));
        mParams.setApplyDeptStopDate(new Date());
        // Each filter keeps a code, which is sent to the server, and a name, which is shown in the
        // query form; here the code is empty and the name is the "all" string.
        mParams.setSealsTypeCode("");
        mParams.setSealsTypeName(getString(R.string.all));
        mParams.setDataStatus("");
        mParams.setDataStatusName(getString(R.string.all));

        mParams.setIsCarryOutCode("");
        mParams.setIsCarryOutName(getString(R.string.noLimit));
        mData = new ArrayList<>();
        mAdapter = new SealUseAdapter(mActivity, mData);
    }

    @Override
    public void initView(View v, Bundle savedInstanceState) {
        super.initView(v, savedInstanceState);
        setListAdapter(mAdapter);
        setTitleCustom(R.string.sealUse);
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/oaManagement/standard/flowManage/rSealsUseApp/appGetList.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        ParamsNotEmpty params = new ParamsNotEmpty();
        // Dates go out at day precision in the yyyy-MM-dd pattern, so any time of day in the
        // filter is dropped; the other fields send the stored codes, not the display names.
        params.put("beginQueryregDate", MyDateUtil.formatDate(mParams.getApplyDeptStartDate(), "yyyy-MM-dd"))
        .put("endQueryregDate", MyDateUtil.formatDate(mParams.getApplyDeptStopDate(), "yyyy-MM-dd"))
        .put("dataStatus", mParams.getDataStatus())
        .put("isCarryOut", mParams.getIsCarryOutCode())
        .put("sealsTypeCode", mParams.getSealsTypeCode());
        return params.getParams();
    }

    @Override
    public void resolveResponse(String response) {
        BaseOriginal original = new Gson().fromJson(response, new TypeToken<BaseOriginal<RSealsUseApp>>() {
        }.getType());
        // Each response replaces the whole list rather than appending to it, and then the adapter
        // is told to redraw.
        mData.clear();
        mData.addAll(original.getRows());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        // Header rows take the first positions of the list, so they are skipped and the position
        // is shifted: with one header, position 3 maps to adapter item 2.
        if (position >= mListview.getHeaderViewsCount()) {
            RSealsUseApp item = (RSealsUseApp) mAdapter.getItem(position - l.getHeaderViewsCount());
            if (item != null) {
                SealUseDetailParams params = new SealUseDetailParams();
                // type 1: view and edit an existing application
                params.setType(1);
                params.setTitle(MyStringUtil.joinResStrings(new int[]{R.string.sealUse, R.string.detail1}));
                params.setItem(item);
                // An existing application gets the alter, run, stop and delete menus in the detail
                // screen.
                params.setShowMenuAlter(true);
                params.setShowMenuRun(true);
                params.setShowMenuStop(true);
                params.setShowMenuDelete(true);
                SealUseDetailActivity.newInstance(this, SealUseDetailActivity.class, params, 2);
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // onOptionsItemSelected matches on the IDs Menu.FIRST + 3 and Menu.FIRST + 4, so the two
        // places must change together.
        MenuUtil.addMenuItem(menu, Menu.FIRST + 3, R.string.add1)
                .setIcon(R.drawable.add)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        MenuUtil.addMenuItem(menu, Menu.FIRST + 4, R.string.query)
                .setIcon(R.drawable.search)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (Menu.FIRST + 4 == item.getItemId()) {
            BaseVolleyActivity.newInstance(this, SealUseQueryActivity.class, mParams, 1);
        }
        if (Menu.FIRST + 3 == item.getItemId()) {
            SealUseDetailParams params = new SealUseDetailParams();
            // type 2: create a new application
            params.setType(2);
            params.setTitle(MyStringUtil.joinResStrings(new int[]{R.string.add1, R.string.sealUse}));
            RSealsUseApp item1 = new RSealsUseApp();
            // A new application is prefilled on the client: a random UUID as id, the current user
            // as registrant and applying department, status "new", and the current timestamp as
            // apply number.
            item1.setId(UUID.randomUUID().toString());
            item1.setRegStaffId(mCurrentUser.getJobNumber());
            item1.setRegStaffName(mCurrentUser.getRealName());
            item1.setRegDate(new Date());
            item1.setDataStatus("new");
            item1.setMemberCode(mCurrentUser.getMemberCode());
            item1.setApplyNo(String.valueOf(MyDateUtil.getTimeStamp()));
            item1.setApplydeptName(mCurrentUser.getDeptName());
            item1.setApplydeptCode(mCurrentUser.getDeptCode());
            item1.setApplydeptDate(new Date());
            params.setItem(item1);
            params.setShowMenuConfirm(true);
            params.setShowMenuRun(true);
            SealUseDetailActivity.newInstance(this, SealUseDetailActivity.class, params, 3);
        }
        // Both custom items still fall through to the base handler, and its result is returned.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // request codes: 1 query, 2 detail, 3 add
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1 && data != null) {
                // The query screen returns its edited params object, which replaces mParams before
                // the reload; if no data comes back, nothing is reloaded.
                mParams = (SealUseQueryParams) data.getSerializableExtra(BaseQueryFragment.EXTRA_PARAMS);
                volleyPost();
            }
            if (requestCode == 2) {
                volleyPost();
            }
            if (requestCode == 3) {
                volleyPost();
            }
        }
    }
}
