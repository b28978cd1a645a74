/*
 * Lists attendance punch records for a set of job numbers over a date range, in one request and
 * without paging. Params of type AttendanceParams set the people, range, title and display type.
 * Any value they leave empty falls back to the current user or the default range. The adapter
 * calls back onItemClicked with a tagged view: a photo opens the full-screen viewer, and a row
 * button opens the map at that record's coordinates.
 */
package com.velvenor.managesystem.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.google.gson.Gson;
import com.velvenor.managesystem.adapter.AttendanceListAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.AttendanceDetail;
import com.velvenor.managesystem.entity.AttendanceListOriginal;
import com.velvenor.managesystem.entity.AttendanceParams;
import com.velvenor.managesystem.entity.BaseParams;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 考勤概况: 签到记录列表。默认是本人在默认日期范围内的记录; params(AttendanceParams)可给出人员、
 * 日期范围、标题和显示类型(2显示姓名, 否则显示考勤组)。点击照片看大图, 点击行右侧按钮在地图上看位置。
 */
public class AttendanceOutlineListFragment extends BaseListFragment implements AttendanceListAdapter.Callback {
    public static final String EXTRA_IS_LOGIN = "com.velvenor.managesystem.ui.AttendanceOutlineListFragment.EXTRA_IS_LOGIN";
    /**
     * Replaced whole on each response and read by the adapter and by onItemClicked.
     */
    private final ArrayList<AttendanceDetail> records = new ArrayList<>();
    private AttendanceListAdapter adapter;
    private String jobNos;
    private String startDate;
    private String endDate;
    /**
     * Starts at 1; only a non-zero typeFrom from the params replaces it.
     */
    private int displayType = 1;
    private boolean isLogin;

    public static AttendanceOutlineListFragment newInstance(boolean isLogin) {
        return newInstance(null, isLogin);
    }

    /**
     * isLogin marks the screen opened at login, which has no screen to go back up to.
     */
    public static AttendanceOutlineListFragment newInstance(BaseParams params, boolean isLogin) {
        AttendanceOutlineListFragment fragment = new AttendanceOutlineListFragment();
        // The superclass factory must leave a Bundle set, because the login flag is added to it on
        // the next line.
        BaseListFragment.newInstance(params, fragment);
        fragment.getArguments().putBoolean(EXTRA_IS_LOGIN, isLogin);
        return fragment;
    }

    @Override
    public void initData() {
        super.initData();
        // Without arguments the screen counts as not opened at login, so the back arrow shows.
        isLogin = getArguments() != null && getArguments().getBoolean(EXTRA_IS_LOGIN, false);
        setBack(!isLogin);
        // Params of any other type behave as empty AttendanceParams, so every default below
        // applies.
        AttendanceParams params = mBaseParams instanceof AttendanceParams ? (AttendanceParams) mBaseParams : new AttendanceParams();
        // An empty job number list means only the current user's records.
        jobNos = MyStringUtil.defaultIfEmpty(params.getJobNos(), mCurrentUser.getJobNumber());
        startDate = MyStringUtil.defaultIfEmpty(params.getStartDate(), MyDateUtil.defaultStartDate());
        endDate = MyStringUtil.defaultIfEmpty(params.getEndDate(), MyDateUtil.defaultEndDate());
        if (params.getTypeFrom() != 0) {
            displayType = params.getTypeFrom();
        }
        // The display type is fixed at creation; it decides whether rows show the name or the
        // attendance group.
        adapter = new AttendanceListAdapter(getActivity(), records, this, displayType);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        // A title in the params wins; otherwise the default outline title is used.
        if (TextUtils.isEmpty(mBaseParams.getTitle())) {
            setTitleCustom(R.string.sign_outline);
        } else {
            setTitleCustom(mBaseParams.getTitle());
        }
        setListAdapter(adapter);
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/hrManagement/standard/attendanceManage/attendanceCheck/getList_andriod.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        ParamsNotEmpty params = new ParamsNotEmpty();
        // All records of the range come in one request.
        params.put("rows", "1000");
        params.put("jobNos", jobNos);
        params.put("begindate", startDate);
        params.put("enddate", endDate);
        return params.getParams();
    }

    @Override
    public void resolveResponse(String response) {
        AttendanceListOriginal original = new Gson().fromJson(response, AttendanceListOriginal.class);
        // Cleared on every response, since each one carries the whole range rather than a page.
        records.clear();
        if (original != null && original.getList() != null) {
            records.addAll(original.getList());
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * The photo's tag is its path; the row button's tag is the row's position.
     */
    @Override
    public void onItemClicked(View view) {
        // The tag's type decides the action: a String path opens the photo, an Integer position
        // opens the map.
        if (view.getTag() instanceof String) {
            Intent intent = new Intent(getActivity(), AttendanceDetailBigPhotoActivity.class);
            intent.putExtra("com.velvenor.managesystem.ui.FILE_DIR", (String) view.getTag());
            startActivity(intent);
        } else if (view.getTag() instanceof Integer) {
            int position = (Integer) view.getTag();
            // A position outside the current list, such as one left from before a reload, is
            // ignored.
            if (position < 0 || position >= records.size()) {
                return;
            }
            AttendanceDetail record = records.get(position);
            // Both coordinates must be present; otherwise a toast is shown and the map is not
            // opened.
            if (TextUtils.isEmpty(record.getLatitude()) || TextUtils.isEmpty(record.getLongitude())) {
                ToastUtil.show(R.string.noLocationInfo);
                return;
            }
            // A coordinate that does not parse becomes 0.
            LatLonPoint point = new LatLonPoint(MyStringUtil.parseDouble(record.getLatitude(), 0), MyStringUtil.parseDouble(record.getLongitude(), 0));
            Intent intent = new Intent(getActivity(), LocationActivity.class);
            // The point is wrapped in a PoiItem with empty id and snippet, titled with the
            // record's location text.
            intent.putExtra("com.velvenor.managesystem.ui.EXTRA_NAME", new PoiItem("", point, record.getLocation(), ""));
            startActivity(intent);
        }
    }
}
