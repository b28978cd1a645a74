/*
 * Lists contact records that match a statistics query. It reuses the parent's parsing, refresh and
 * row tapping, but requests appGetContact and opens CustomerContactCheckActivity. initData takes
 * the query from mBaseParams or builds a default one with a date range and the search menu
 * enabled, so it must run before the menu or the request reads queryParams. The search item opens
 * the query screen with request code 2. A RESULT_OK reply that carries data replaces the query and
 * reloads.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.velvenor.managesystem.adapter.CustomerContactAdapter;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.CustomerContact;
import com.velvenor.managesystem.entity.CustomerContactStatisticsQueryParams;
import com.velvenor.managesystem.entity.rCustomerContactSub;
import com.velvenor.managesystem.utils.MenuUtil;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.HashMap;

public class CustomerContactMoneyListFragment extends CustomerContactListFragment {
    /**
     * The filter record inside queryParams. setItem keeps the two pointing at the same object, so
     * getparameters reads the fields the query screen edited.
     */
    private rCustomerContactSub item;
    private CustomerContactStatisticsQueryParams queryParams;

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The parent's menu is not inflated because super is not called, so the add item never
        // appears here. The search item shows only when the query enables it.
        if (queryParams.isShowSearchMenu())
            MenuUtil.addItem(menu, 1, R.string.query)
                    .setIcon(R.drawable.search)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            case 1:
                // Statistics are turned off in the query before it goes to the query screen under
                // request code 2.
                queryParams.setShowStatistics(false);
                BaseVolleyActivity.newInstance(this, CustomerContactStatisticsQueryActivity.class, queryParams, 2);
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    @Override
    public void initData() {
        super.initData();
        // instanceof is false for null and for other param types, and either case gets the
        // defaults.
        if (mBaseParams instanceof CustomerContactStatisticsQueryParams)
            queryParams = (CustomerContactStatisticsQueryParams) mBaseParams;
        else {
            queryParams = new CustomerContactStatisticsQueryParams();
            queryParams.setBeginappDate(CustomerContactStatisticsQueryParams.DEFAULT_BEGIN_DATE);
            queryParams.setEndappDate(CustomerContactStatisticsQueryParams.DEFAULT_END_DATE);
            queryParams.setShowSearchMenu(true);
        }
        // Guarantees a non-null item, so the item field reads in getparameters cannot hit null.
        item = queryParams.getItem() == null ? new rCustomerContactSub() : queryParams.getItem();
        queryParams.setItem(item);
    }

    @Override
    protected Class<? extends CustomerContactActivity> getActivityClass() {
        return CustomerContactCheckActivity.class;
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/customerRelationship/standard/customer/rCustomerContactSub/appGetContact.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        // The upper-case keys copy the query's map. mode, name, salId, dept and time come from the
        // filter item. The range is sent as beginDate and endDate in yyyy-MM-dd, while time is
        // formatted to the month only as yyyy-MM.
        ParamsNotEmpty p = new ParamsNotEmpty();
        p.put("CONTACT_MODE", queryParams.getMap().get("CONTACT_MODE"));
        p.put("CONTACT_TIME", queryParams.getMap().get("CONTACT_TIME"));
        p.put("CUSTOMER_NEED_ID", queryParams.getMap().get("CUSTOMER_NEED_ID"));
        p.put("DEPT_CODE", queryParams.getMap().get("DEPT_CODE"));
        p.put("SALES_ID", queryParams.getMap().get("SALES_ID"));
        p.put("appManId", queryParams.getAppManId());
        p.put("beginDate", MyDateUtil.formatDate(queryParams.getBeginappDate(), "yyyy-MM-dd"));
        p.put("customerId", queryParams.getCustomerId());
        p.put("dept", item.getDeptCode());
        p.put("deptId", queryParams.getDeptId());
        p.put("customerStatus", queryParams.getCustomerStateCode());
        p.put("endDate", MyDateUtil.formatDate(queryParams.getEndappDate(), "yyyy-MM-dd"));
        p.put("memberCode", mCurrentUser.getMemberCode());
        p.put("mode", item.getContactMode());
        p.put("name", item.getCustomerId());
        p.put("salId", item.getSalesId());
        p.put("time", MyDateUtil.formatDate(item.getContactTime(), "yyyy-MM"));
        return p.getParams();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) return;
        // Only a query reply with data is handled here. Other codes, such as 3 from the contact
        // screen, go to the parent, which reloads on RESULT_OK.
        if (requestCode == 2 && data != null) {
            queryParams = (CustomerContactStatisticsQueryParams) data
                    .getSerializableExtra(BaseQueryFragment.EXTRA_PARAMS);
            // Normalizes the returned item the same way initData does, so getparameters keeps
            // working on a query that has no item.
            item = queryParams.getItem() == null ? new rCustomerContactSub() : queryParams.getItem();
            queryParams.setItem(item);
            volleyPost();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected CustomerContactAdapter createAdapter(BaseVolleyActivity activity, ArrayList<CustomerContact> contacts) {
        return new CustomerContactAdapter(activity, contacts, true);
    }
}
