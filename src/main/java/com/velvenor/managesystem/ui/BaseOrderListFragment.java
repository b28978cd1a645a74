/*
 * Keeps a list of book orders shown through an AppointementOrderAdapter. onCreate builds the list
 * and an adapter over that same list object, and onViewCreated attaches the adapter.
 * resolveResponse parses a JSON list reply, replaces the list contents in place and notifies the
 * adapter.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.velvenor.managesystem.adapter.AppointementOrderAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.BookOrderInfo;
import com.velvenor.managesystem.entity.BookOrderInfoListOriginal;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ToastUtil;

import java.util.ArrayList;

public abstract class BaseOrderListFragment extends BaseListFragment {
    /**
     * The adapter holds this exact instance, so change it in place (clear/addAll) rather than
     * reassigning it.
     */
    public ArrayList<BookOrderInfo> bookOrders;
    public AppointementOrderAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bookOrders = new ArrayList<>();
        adapter = new AppointementOrderAdapter(mActivity, bookOrders);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        MyUtils.dipToPx(getActivity().getApplicationContext(), 16.0F);
        setListAdapter(adapter);
    }

    @Override
    public void resolveResponse(String response) {
        Gson gson = new Gson();
        BookOrderInfoListOriginal original = gson.fromJson(response, BookOrderInfoListOriginal.class);
        // A result other than 1, or null rows, keeps the current rows and shows a toast; an empty
        // rows list clears the display.
        if (original.getResult() == 1 && original.getRows() != null) {
            bookOrders.clear();
            bookOrders.addAll(original.getRows());
            adapter.notifyDataSetChanged();
        } else {
            ToastUtil.show("获取列表失败");
        }
    }
}
