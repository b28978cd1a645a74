/*
 * Lists the leave-in-lieu applications linked to a set of business trips, and opens one when it is
 * tapped. newInstance puts the trip codes into the arguments, initData reads them back and builds
 * the adapter over records, and initView attaches that adapter. getUrl and getparameters describe
 * the list request, and resolveResponse refills records in place. A row tap sends its record to
 * the detail activity.
 */
package com.velvenor.managesystem.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.velvenor.managesystem.adapter.CheckedOffAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.CheckedOffList;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 已调休记录: 关联了这些出差(codes, 带引号的出差单id)的调休申请, 点击看详情。
 */
public class CheckedOfflistFragment extends BaseListFragment {
    private static final String EXTRA_CODES = "com.velvenor.managesystem.ui.CheckedOfflistFragment.EXTRA_CODES";
    /**
     * Shared with the adapter, so it is refilled in place rather than replaced, and the adapter
     * keeps seeing the same list.
     */
    private final ArrayList<CheckedOffList.ListContent> records = new ArrayList<>();
    private CheckedOffAdapter adapter;
    private String codes;

    public static CheckedOfflistFragment newInstance(String codes) {
        Bundle args = new Bundle();
        args.putString(EXTRA_CODES, codes);
        CheckedOfflistFragment fragment = new CheckedOfflistFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {
        super.initData();
        setBack(true);
        setTitleCustom(R.string.hasCheckOffDetail);
        // The codes come from the arguments that newInstance set, so they survive when the
        // fragment is re-created.
        codes = getArguments().getString(EXTRA_CODES);
        adapter = new CheckedOffAdapter(getActivity(), records);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        setListAdapter(adapter);
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/hrManagement/standard/flowManage/rAttendHolyApp/getList.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        ParamsNotEmpty params = new ParamsNotEmpty();
        params.put("btripListCode", codes);
        params.put("memberCode", mCurrentUser.getMemberCode());
        // Asks for up to 1000 rows in one request, so no further pages are fetched.
        params.put("rows", "1000");
        return params.getParams();
    }

    @Override
    public void resolveResponse(String response) {
        CheckedOffList list = new Gson().fromJson(response, CheckedOffList.class);
        // A null reply or null rows leaves the list empty, which clears the screen.
        records.clear();
        if (list != null && list.getRows() != null) {
            records.addAll(list.getRows());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Positions also count header views. With one header, position 3 maps to record 2, and a
        // tap on the header gives -1, which is ignored.
        int index = position - l.getHeaderViewsCount();
        if (index < 0 || index >= records.size()) {
            return;
        }
        Intent intent = new Intent(getActivity(), CheckedOffDetailActicity.class);
        // The record goes under the detail fragment's extra key, written here as a literal string.
        intent.putExtra("com.velvenor.managesystem.ui.CheckedOffdetailFragment.EXTRA_VALUE", records.get(index));
        startActivity(intent);
    }
}
