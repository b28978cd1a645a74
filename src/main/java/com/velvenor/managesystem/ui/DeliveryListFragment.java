/*
 * Shows the delivery records fetched from the server and lets the user filter, add and open them.
 * The base list fragment drives loading: volleyPost sends getparameters to getUrl, and
 * resolveResponse refills the shared list that the adapter displays. The query parameters start as
 * the last 14 days with three statuses, and the query screen can replace them. Three request codes
 * route results back: 0 for add, 1 for query and 2 for detail. An OK result on any of them
 * triggers a reload.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.velvenor.managesystem.adapter.DeliveryAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.DeliveryLProductsist;
import com.velvenor.managesystem.entity.DeliveryQueryParams;
import com.velvenor.managesystem.entity.rDistributionMain;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class DeliveryListFragment extends BaseListFragment{
    /**
     * The adapter holds this same list instance, so responses must refill it in place rather than
     * assign a new list.
     */
    private ArrayList<rDistributionMain> deliveries;
    private DeliveryAdapter adapter;
    private DeliveryQueryParams queryParams;

    @Override
    public void initData() {
        super.initData();
        deliveries = new ArrayList<>();
        adapter = new DeliveryAdapter(mActivity, deliveries, this);
        queryParams = new DeliveryQueryParams();
        // The default filter window runs from 14 days back to the moment initData runs.
        queryParams.setBeginDate(MyDateUtil.getDateDaysAgo(14));
        queryParams.setEndDate(new Date());
        queryParams.setCustomerNameLike("");
        // A comma-separated set of status codes, paired with the display name on the next line
        // that the query form shows.
        queryParams.setInDataStatusCode("waitCheck,waitSign,checkPass");
        queryParams.setInDataStatusName("全部");
        queryParams.setIsPayCode("");
        queryParams.setIsPayName("全部");
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        setTitleCustom(R.string.deliveryManage);
        setListAdapter(adapter);
        // A long press opens the row's popup menu, anchored on that row's more icon. Returning
        // true consumes the press, so no click follows it.
        mListview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                adapter.showPopupMenu(view.findViewById(R.id.iv_more));
                return true;
            }
        });
    }

    @Override
    public HashMap<String, String> getparameters() {
        // Builds the request from the current user and the live queryParams, always ordered by
        // REG_DATE descending. Both dates go out as yyyy-MM-dd text.
        ParamsNotEmpty paramsNotEmpty = new ParamsNotEmpty();
        paramsNotEmpty.put("memberCode", mCurrentUser.getMemberCode());
        paramsNotEmpty.put("distributionStaffId", mCurrentUser.getJobNumber());
        paramsNotEmpty.put("orderField", "REG_DATE");
        paramsNotEmpty.put("orderSeq", "desc");
        paramsNotEmpty.put("inDataStatus", queryParams.getInDataStatusCode());
        paramsNotEmpty.put("ifPay", queryParams.getIsPayCode());
        paramsNotEmpty.put("beginQueryregDate", MyDateUtil.toDateText(queryParams.getBeginDate(), "yyyy-MM-dd"));
        paramsNotEmpty.put("endQueryregDate", MyDateUtil.toDateText(queryParams.getEndDate(), "yyyy-MM-dd"));
        paramsNotEmpty.put("customerNameLike", queryParams.getCustomerNameLike());
        return paramsNotEmpty.build();
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/inSalesManagement/standard/outManage/rDistributionMain/getList.ht";
    }

    @Override
    public void resolveResponse(String response) {
        // Each response replaces the whole list rather than appending to it.
        ArrayList<rDistributionMain> rows = new Gson().fromJson(response, DeliveryLProductsist.class).getRows();
        deliveries.clear();
        deliveries.addAll(rows);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Header views such as a refresh header take the first positions, and clicks on them are
        // ignored. For example, with one header, position 3 maps to adapter item 2.
        if (position < l.getHeaderViewsCount()) {
            return;
        }
        rDistributionMain delivery = adapter.getItem(position - l.getHeaderViewsCount());
        Intent intent = new Intent(mActivity, DeliveryDetailActivity.class);
        intent.putExtra("com.velvenor.managesystem.ui.EXTRA_VALUE", delivery);
        // Request code 2 makes onActivityResult reload when the detail screen returns OK.
        startActivityForResult(intent, 2);
        super.onListItemClick(l, v, position, id);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_query, menu);
        // menu_query hides its add item; this list is the one that handles it.
        menu.findItem(R.id.menu_item_add).setVisible(true);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up navigation happens only when the hosting activity declares a parent.
                if (NavUtils.getParentActivityName(getActivity()) != null) {
                    NavUtils.navigateUpFromSameTask(getActivity());
                }
                break;
            //添加项目
            case R.id.menu_item_add:
                Intent intent = new Intent(getActivity(), DeliveryAddActivity.class);
                startActivityForResult(intent, 0);
                break;
            case R.id.menu_item_query:
                // Passes the current params to the query screen. Its result comes back under
                // request code 1.
                BaseVolleyActivity.newInstance(this, DeliveryListQueryActivity.class, queryParams, 1);
                break;
        }
        // The super result is returned even for items handled here.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are dropped without reaching super.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 0) {
                volleyPost();
            } else if (requestCode == 1 && data != null) {
                // The returned params object replaces the current one wholesale before the reload.
                queryParams = (DeliveryQueryParams) data.getSerializableExtra(BaseQueryFragment.EXTRA_PARAMS);
                volleyPost();
            } else if (requestCode == 2) {
                volleyPost();
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
