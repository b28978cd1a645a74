/*
 * Lists the contacts of a customer fetched from the server, with optional add and search menus,
 * and opens either a call/message menu or the detail screen on tap. BaseListFragment drives the
 * flow through initData, initView, getUrl and getparameters for the request, and resolveResponse
 * for the reply. allPersons holds the full reply and shownPersons is the adapter's backing list,
 * refilled on each search change. The detail screen (request 0) and the add screen (request 1)
 * both trigger a reload through volleyPost when they return RESULT_OK.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.velvenor.managesystem.adapter.CustomerPersonAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.CustomerPersonParams;
import com.velvenor.managesystem.entity.CustomerRelationDepPerson;
import com.velvenor.managesystem.entity.CustomerRelationDepPerson.DepartmentPerson;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.HashMap;

public class CustomerRelationStaffListFragment extends BaseListFragment {

    protected static final String TAG = CustomerRelationStaffListFragment.class.getSimpleName();

    /**
     * This is the same instance the adapter was built with, so it must be changed in place with
     * clear and addAll, never reassigned.
     */
    private ArrayList<DepartmentPerson> shownPersons;
    /**
     * The last full server result; search always filters from this list, not from what is
     * currently shown.
     */
    private ArrayList<DepartmentPerson> allPersons;
    private CustomerPersonAdapter adapter;

    /**
     * The caller's list options, or defaults when the base params are of another type.
     */
    private CustomerPersonParams params;

    @Override
    public void initData() {
        super.initData();
        if (mBaseParams instanceof CustomerPersonParams) {
            params = (CustomerPersonParams) mBaseParams;
        } else {
            params = new CustomerPersonParams();
        }
        shownPersons = new ArrayList<>();
        allPersons = new ArrayList<>();
        adapter = new CustomerPersonAdapter(mActivity, shownPersons);
        // The adapter flags come from params once, in initData, before the list is attached.
        adapter.setShowBottom(params.isShowCustomerName());
        adapter.setShowMore(params.isShowCallAndMessageMenu());
    }

    @Override
    public void initView(View v, Bundle savedInstanceState) {
        super.initView(v, savedInstanceState);
        setTitleCustom(R.string.customerContact1);
        setListAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (params.isShowAddMenu()) {
            // Menu id 2 matches the add branch in onOptionsItemSelected.
            menu.add(0, 2, 1, R.string.add)
                    .setIcon(R.drawable.add)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        }

        if (params.isShowSearchMenu()) {
            inflater.inflate(R.menu.menu_search, menu);
            MenuItem searchMenu = menu.findItem(R.id.menu_item_search);
            SearchView sv = (SearchView) MenuItemCompat.getActionView(searchMenu);
            // With no action view, the method returns before super.onCreateOptionsMenu and no
            // listener is set.
            if (sv == null) {
                return;
            }
            sv.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // Each text change refilters the full list and refreshes the adapter;
                    // returning false leaves the SearchView's default handling in place.
                    ArrayList<DepartmentPerson> filterResults = filterPersons(newText);
                    shownPersons.clear();
                    shownPersons.addAll(filterResults);
                    adapter.notifyDataSetChanged();
                    return false;
                }
            });
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * An empty query returns allPersons itself. Otherwise a person is kept when the customer name
     * or the staff name contains the query; for example, "Li" keeps a contact named "Li Wei" under
     * any customer.
     */
    private ArrayList<DepartmentPerson> filterPersons(String name) {
        ArrayList<DepartmentPerson> filterResults = new ArrayList<>();

        if (MyStringUtil.isEmpty(name)) {
            filterResults = allPersons;
        } else {
            for (DepartmentPerson dp : allPersons) {
                if (MyStringUtil.contains(dp.getBlongCustomerName(), name)
                        || MyStringUtil.contains(dp.getStaffName(), name)) {
                    filterResults.add(dp);
                }
            }
        }
        return filterResults;
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/customerRelationship/standard/customer/rCustomerStaffList/getList_andriod.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        ParamsNotEmpty paramsNotEmpty = new ParamsNotEmpty();
        paramsNotEmpty.put("getAllLinkMan",String.valueOf(params.isAllLinkMan()));
        // params.getItem() must be non-null here, because its customer code scopes the list.
        paramsNotEmpty.put("blongCustomerCode",params.getItem().getBlongCustomerCode());
        // Page 1 with a page size of 1000 loads everything in a single request of up to 1000 rows.
        paramsNotEmpty.put("curPage", "1");
        paramsNotEmpty.put("pageSize", "1000");

        LogUtil.info(TAG, "mBaseParams=" + paramsNotEmpty);
        LogUtil.info(TAG, "mUrl=/velvenorUI/customerRelationship/standard/customer/rCustomerStaffList/getList_andriod.ht");
        return paramsNotEmpty.getParams();
    }

    @Override
    public void resolveResponse(String response) {
        // A null parse or a missing data list leaves allPersons empty, so the list shows nothing
        // instead of old rows.
        CustomerRelationDepPerson persons = new Gson().fromJson(response, CustomerRelationDepPerson.class);
        allPersons.clear();
        if (persons != null && persons.getDataList() != null) {
            allPersons.addAll(persons.getDataList());
        }

        shownPersons.clear();
        shownPersons.addAll(allPersons);
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 2:
                // The add screen gets a new person seeded with the current customer's name and
                // code; request code 1 reloads the list when it returns RESULT_OK.
                CustomerPersonParams params1 = new CustomerPersonParams();
                DepartmentPerson person = new DepartmentPerson();
                person.setBlongCustomerName(params.getItem().getBlongCustomerName());
                person.setBlongCustomerCode(params.getItem().getBlongCustomerCode());
                params1.setItem(person);
                BaseVolleyActivity.newInstance(this
                        , CustomerRelationAddPersonActivity.class
                        , params1, 1);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Subtracts 1 for the list header row, so the tap at position 1 is adapter item 0.
        DepartmentPerson person = adapter.getItem(position - 1);//减去头部的view
        // When the call/message menu is enabled, a tap opens that menu anchored at the row's
        // iv_more view instead of the detail screen.
        if (params.isShowCallAndMessageMenu()) {
            View ivMore = v.findViewById(R.id.iv_more);
            adapter.showContactMenu(ivMore, person);
        } else {
            Intent intent = new Intent(getActivity(), CustomerRelationStaffDetailActivity.class);
            intent.putExtra("com.velvenor.managesystem.ui.extra_value", person);
            startActivityForResult(intent, 0);
            super.onListItemClick(l, v, position, id);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Both the detail return (0) and the add return (1) re-run the list request.
        switch (requestCode) {
            case 0:
                volleyPost();
                break;
            case 1:
                volleyPost();
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
