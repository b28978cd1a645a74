/*
 * Lists the replies under one work request. BaseListFragment loads them from getUrl with
 * getparameters, and resolveResponse parses them. The parent request and mode come from
 * mBaseParams, and mode 3 adds a title and an add action. Adding a reply or tapping a row opens
 * the detail screen with request code 1, and when that screen finishes with RESULT_OK the list
 * reloads through volleyPost.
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
import com.velvenor.managesystem.adapter.WorkRequestSubAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.base.BaseOriginal;
import com.velvenor.managesystem.entity.BaseParams;
import com.velvenor.managesystem.entity.WorkRequestSub;
import com.velvenor.managesystem.entity.WrokRequestList;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.UUID;

public class WorkRequestSubListFragment extends BaseListFragment {
    private ArrayList<WorkRequestSub> subList;
    private WorkRequestSubAdapter adapter;
    private WrokRequestList.WorkRequestDetail requestDetail;
    private int from;

    @Override
    public void initData() {
        super.initData();
        // Falls back to an empty request detail when the item has another type, so requestDetail
        // itself is never null.
        requestDetail = mBaseParams.getItem() instanceof WrokRequestList.WorkRequestDetail ? (WrokRequestList.WorkRequestDetail) mBaseParams.getItem()
                : new WrokRequestList() . new WorkRequestDetail();
        from = mBaseParams.getFrom();
        if (3 == from) {
            setTitleCustom(R.string.workReusestSub);
        }
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        mListview.setDividerHeight(0);
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/oaManagement/standard/announcementManage/oDailyofficeCooperateSub/getByMainIdForMobile.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        ParamsNotEmpty paramsNotEmpty = new ParamsNotEmpty();
        // The parent request's id is sent under the key mianId.
        paramsNotEmpty.put("mianId",requestDetail.getId());
        return paramsNotEmpty.getParams();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        if (3 == from) {
            inflater.inflate(R.menu.menu_add, menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().finish();
                break;
            case R.id.menu_item_add:
                // A new reply is built locally with a random UUID as id, the parent id, the
                // current user as registrant and today's date as yyyy-MM-dd, then opened in mode
                // 2; nothing is sent until it is saved there.
                WorkRequestSub workRequestSub = new WorkRequestSub();
                workRequestSub.setMainId(requestDetail.getId());
                workRequestSub.setId(UUID.randomUUID().toString());
                workRequestSub.setRegStaffName(mCurrentUser.getRealName());
                workRequestSub.setRegStaffId(mCurrentUser.getJobNumber());
                workRequestSub.setRegDate(MyDateUtil.dateToString(new Date(), "yyyy-MM-dd"));
                WorkRequestSubDetailActivity.newInstance(this, WorkRequestSubDetailActivity.class
                        , new BaseParams().setItem(workRequestSub).setFrom(2), 1);
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void resolveResponse(String response) {
        Gson gson = new Gson();
        BaseOriginal<WorkRequestSub> baseOriginal = gson.fromJson(
                response, new TypeToken<BaseOriginal<WorkRequestSub>>() {
                }.getType());
        // Only result 1 replaces the rows, clearing and refilling the same list; the adapter is
        // created on the first success and only notified after that. Any other result or a null
        // parse keeps the old rows and shows a toast.
        if (baseOriginal != null && baseOriginal.getResult() == 1) {
            if (null == subList) {
                subList = new ArrayList<>();
            }
            subList.clear();
            subList.addAll(baseOriginal.getRows());
            if (null == adapter) {
                adapter = new WorkRequestSubAdapter(mActivity,subList);
                setListAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        } else {
            ToastUtil.showToast("获取列表数据失败!");
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        // position is one greater than the list index, so position 1 opens subList.get(0); the
        // detail opens in the same mode as this list.
        WorkRequestSub item = subList.get(position - 1);
        WorkRequestSubDetailActivity.newInstance(this,WorkRequestSubDetailActivity.class
                , new BaseParams().setItem(item).setFrom(from),1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled detail screen causes no reload, and super is not called in that case.
        if (resultCode != Activity.RESULT_OK) {
            return;
        } else {
            if (requestCode == 1) {
                volleyPost();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
