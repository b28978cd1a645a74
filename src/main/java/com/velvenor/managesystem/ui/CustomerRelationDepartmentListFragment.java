/*
 * Lists the key departments of the customer whose id is stored in shared preferences. It supplies
 * the base list fragment with the request URL, the parameters and the parsing that turns the
 * response into the adapter. Clicking a row stores that department in the shared params and opens
 * the detail screen with request code 1. The add menu opens the add screen with code 0, and an OK
 * result from either code posts the list request again to reload it.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.velvenor.managesystem.adapter.CustomerDepartmentAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.CustomerRelationKeyDepartment;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.SharedPreferencesUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.HashMap;

public class CustomerRelationDepartmentListFragment extends BaseListFragment
{
    private String TAG=CustomerRelationDepartmentListFragment.class.getName();
    private CustomerDepartmentAdapter departmentAdapter;
    private CustomerRelationKeyDepartment.DepartMentList selectedDepartment;
    HashMap<String,String> requestParams;
    private String customerId;
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setTitleCustom(R.string.customerKeyDepartment);
        // The customer id is read once at creation, so later list requests keep using that value.
        customerId= SharedPreferencesUtil.getString(getActivity(),"CUSTOMER_ID","");
        Log.i(TAG, customerId);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_add, menu);
    }

    @Override
    public HashMap<String, String> getparameters()
    {
        requestParams=new HashMap<String,String>();
        requestParams.put("curPage","1");
        // The list always asks for page 1 with up to 1000 rows, so any rows beyond that are not
        // fetched.
        requestParams.put("pageSize","1000");
        requestParams.put("customerId",customerId);
        LogUtil.log(requestParams.toString());
        return requestParams;
    }

    @Override
    public String getUrl()
    {
        return "/velvenorUI/customerRelationship/standard/customer/rCustomerOrgList/getList_andriod.ht";
    }

    @Override
    public void resolveResponse(String response)
    {
        Gson gson=new Gson();
        // The response is expected to hold a dataList of DepartMentList entries.
        CustomerRelationKeyDepartment department=gson.fromJson(response,CustomerRelationKeyDepartment.class);
        ArrayList<CustomerRelationKeyDepartment.DepartMentList> departmentList=department.getDataList();
        updateAdapter(departmentList);
    }

    private void updateAdapter(ArrayList<CustomerRelationKeyDepartment.DepartMentList> departmentList)
    {
        // A missing list becomes an empty one, so the adapter is always built with a non-null
        // list.
        if(null==departmentList)
            departmentList=new ArrayList<CustomerRelationKeyDepartment.DepartMentList>();
        // A fresh adapter replaces the old one on every response instead of updating it in place.
        departmentAdapter=new CustomerDepartmentAdapter(mActivity,departmentList);
        setListAdapter(departmentAdapter);
        ((CustomerDepartmentAdapter)getListAdapter()).notifyDataSetChanged();
    }
    @Override
    public void onListItemClick(ListView l, View v, int position, long id)
    {
        // The clicked row position is shifted down by one to get the adapter index, e.g. row 1
        // reads item 0.
        selectedDepartment=(CustomerRelationKeyDepartment.DepartMentList)departmentAdapter.getItem(position-1);
        mBaseParams.setItem(selectedDepartment);
        // request code 1: department detail
        CustomerRelationDepartmentDetailActivity.newInstance(CustomerRelationDepartmentListFragment.this,CustomerRelationDepartmentDetailActivity.class,mBaseParams,1);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch(item.getItemId())
        {
            case R.id.menu_item_add:
                Intent intent =new Intent(getActivity(),CustomerRelationAddDepartmentActivity.class);
                // The extra holds the last clicked department, or null if no row has been clicked
                // yet.
                intent.putExtra("com.velvenor.managesystem.ui.extra_department",selectedDepartment);
                // request code 0: add a department
                startActivityForResult(intent,0);
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if(resultCode!= Activity.RESULT_OK)
            return;
        // Both the add screen (0) and the detail screen (1) trigger the same reload when they
        // return RESULT_OK.
        if(requestCode==0)
            volleyPost();
        if(requestCode==1)
            volleyPost();
        super.onActivityResult(requestCode,resultCode,data);
    }
}
