/*
 * Shows the signed-in member's customer-need reminders as a list and opens a detail screen when
 * one is tapped. The base list fragment calls initData to build the list and adapter, then
 * initView to attach that adapter. It then requests getUrl with getparameters and passes the reply
 * to resolveResponse, which refills the same list in place and refreshes the adapter. Taps on rows
 * below any header views are mapped back to adapter positions, and the tapped entity is forwarded
 * in a BaseParams.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velvenor.managesystem.adapter.CustomerVisitHintAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.base.BaseOriginal;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.BaseParams;
import com.velvenor.managesystem.entity.rCustomerNeedListMain;
import com.velvenor.managesystem.utils.ParamsNotEmpty;

import java.util.ArrayList;
import java.util.HashMap;

public class CustomerVisitHintListFragment extends BaseListFragment{
    /**
     * Backing list shared by reference with hintAdapter. It is cleared and refilled rather than
     * replaced, so the adapter always sees the newest rows.
     */
    private ArrayList<rCustomerNeedListMain> hintList;
    private CustomerVisitHintAdapter hintAdapter;
    
    @Override
    public void initData() {
        super.initData();
        hintList = new ArrayList<>();
        hintAdapter = new CustomerVisitHintAdapter(mActivity, hintList);
    }
    
    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        setListAdapter(hintAdapter);
    }
    
    @Override
    public String getUrl() {
        return "/velvenorUI/customerRelationship/standard/customer/rCustomerNeedListMain/getReminds.ht";
    }
    
    @Override
    public HashMap<String, String> getparameters() {
        ParamsNotEmpty paramsNotEmpty = new ParamsNotEmpty();
        // The member code comes from the current user held by the base class. Results are ordered
        // by order_no ascending, with queryAll set to the string "true".
        paramsNotEmpty.put("memberCode",mCurrentUser.getMemberCode());
        paramsNotEmpty.put("orderField", "order_no");
        paramsNotEmpty.put("orderSeq", "asc");
        paramsNotEmpty.put("queryAll", String.valueOf(true));
        return paramsNotEmpty.getParams();
    }
    
    @Override
    public void resolveResponse(String response) {
        Gson gson = new Gson();
        BaseOriginal<rCustomerNeedListMain> baseReceiveHeader =gson.fromJson(response, 
                new TypeToken<BaseOriginal<rCustomerNeedListMain>>(){}.getType());
        // Clearing before adding makes each response replace the previous reminders instead of
        // appending to them.
        hintList.clear();
        hintList.addAll(baseReceiveHeader.getRows());
        hintAdapter.notifyDataSetChanged();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        // Header views take the first ListView positions, so taps on them are ignored. For
        // example, with one header, position 3 becomes adapter index 2.
        if(position >= mListview.getHeaderViewsCount()){
            position = position - l.getHeaderViewsCount();
            rCustomerNeedListMain entity = hintAdapter.getItem(position);
            if (entity != null) {
                BaseParams baseParams = new BaseParams();
                baseParams.setItem(entity);
                // The wrapped entity is passed to the detail activity together with request code
                // 0.
                BaseVolleyActivity.newInstance(this, CustomerVisitHintDetailActivity.class, baseParams, 0);
            }
        }

    }
}
