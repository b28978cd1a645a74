/*
 * Lists orders available for online receiving from the getListByOrg path that it supplies to the
 * base list fragment. Tapping a row opens the receive detail screen with request code 1. Any
 * RESULT_OK that comes back reposts the list request, which reloads the list.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.velvenor.managesystem.entity.BookOrderInfo;
import com.velvenor.managesystem.zhibaoyun.R;

public class OnlineReceiveOrderListFragment extends BaseOrderListFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleCustom(R.string.onlineAcceptOrder);
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/intelligentFarmbyWJ/standard"
                + "/deviceMaintenanceManager/bookOrderInfo/getListByOrg.ht";
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // The clicked position includes list header views, so the header count is subtracted
        // before indexing the adapter. For example, position 3 with one header gives item 2.
        BookOrderInfo orderInfo = adapter.getItem(position - mListview.getHeaderViewsCount());
        OnlineReceiveOrderDetailActivity.start(this, mActivity, orderInfo,1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK)
            volleyPost();
    }
}
