/*
 * Lists the appointment orders for the current user's job number, which the base list fetches from
 * getUrl with getparameters. The add item opens the update screen with request 3. Tapping a row
 * opens the order pager with request 4. An OK result from either screen triggers volleyPost to
 * reload the list.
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

import com.velvenor.managesystem.entity.BookOrderInfo;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.HashMap;

public class AppointmentOrderListFragment extends BaseOrderListFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleCustom(R.string.appointmentOrderManagement);
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/intelligentFarmbyWJ/standard/deviceMaintenanceManager/bookOrderInfo/getListByJobNO.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        HashMap<String, String> parameters = new HashMap<>();
        // The current user's job number is the only filter sent to the server.
        parameters.put("jobNo", CurrentUser.newInstance(mActivity).getJobNumber());
        return parameters;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (resultCode == Activity.RESULT_OK) {
            // Requests 3 and 4 both reload the list. Other OK results go to the super call, and
            // non-OK results are dropped.
            if (requestCode == 3) {
                volleyPost();
            } else if (requestCode == 4) {
                volleyPost();
            } else {
                super.onActivityResult(requestCode, resultCode, intent);
            }
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // ListView positions count header rows, so the header count is subtracted to get the
        // adapter index. For example, with one header, position 1 is item 0.
        BookOrderInfo entity = adapter.getItem(position - mListview.getHeaderViewsCount());
        AppointmentOrderPagerActivity.launch(this, mActivity, entity, 4);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_add, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().finish();
                break;
            case R.id.menu_item_add:
                // A null order opens the update screen to create a new order.
                AppointmentOrderUpdateActivity.launch(this, mActivity, null, 3);
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
