/*
 * Shows a paged list of finished work plans. The base list class posts to the path from getUrl
 * with getparameters. resolveResponse parses the reply into RPlanManager rows, and showPlans
 * appends them to planList, clearing it first when page 1 loads so a refresh replaces the rows.
 * Tapping a row opens WorkDetailListActivity for that plan. The home button navigates up when the
 * activity declares a parent.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.velvenor.managesystem.adapter.WrokProcessFinishAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.BaseParams;
import com.velvenor.managesystem.entity.RPlanManager;
import com.velvenor.managesystem.entity.RPlanManagerOriginal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WorkProcessFinishListFragment extends BaseListFragment{
    /**
     * Created once over planList; later pages only change that list.
     */
    private WrokProcessFinishAdapter adapter;
    ArrayList<RPlanManager> planList;

    @Override
    public void onCreate(Bundle savedInstanceState){
        // The options menu and up arrow are set before super.onCreate, and the arrow is shown only
        // when a parent activity is declared.
        setHasOptionsMenu(true);
        ActionBar ab=((BaseVolleyActivity)getActivity()).getSupportActionBar();
        if(ab!=null){
            if(NavUtils.getParentActivityName(getActivity())!=null){
                ab.setDisplayHomeAsUpEnabled(true);
            }
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData(){
        super.initData();
        setIsPaging(true);
    }

    @Override
    public String getUrl(){
        return "/velvenorUI/planAndAssessInCloud/standard/RPlanManager/rPlanManager/getList.ht";
    }

    @Override
    public HashMap<String,String> getparameters(){
        HashMap<String,String> map=new HashMap<String,String>();
        // Fixed request fields: index "0", the three ordering columns sorted descending, and the
        // recordTypeStyle value.
        map.put("index","0");
        map.put("orderField","PLAN_KIND_TYPE,PLAN_APPDEPT_NAME,ORDER_NO");
        map.put("orderSeq","desc");
        map.put("recordTypeStyle","getFinishedListForMobile");
        return map;
    }

    @Override
    public void resolveResponse(String response){
        Gson gson = new Gson();
        RPlanManagerOriginal rPlanManagerOriginal=gson.fromJson(response, RPlanManagerOriginal.class);
        List<RPlanManager> rows=rPlanManagerOriginal.getRows();
        showPlans(rows);
    }

    /**
     * Example: page 1 with 10 rows gives 10 items, page 2 with 10 more gives 20, and loading page
     * 1 again brings it back to 10.
     */
    private void showPlans(List<RPlanManager> list){
        if(planList==null){
            planList=new ArrayList<RPlanManager>();
        }
        if(isPaging()&&getCurrentPage()==1){
            planList.clear();
        }
        planList.addAll(list);
        // Only the first call sets the list adapter; later calls just notify it of the changed
        // list.
        if(adapter==null){
            adapter=new WrokProcessFinishAdapter(mActivity, planList);
            this.setListAdapter(adapter);
        }
        ((WrokProcessFinishAdapter) getListAdapter()).notifyDataSetChanged();
    }

    @Override
    public void onListItemClick(ListView listView,View v,int position,long id){
        // Shifts the clicked position down by one, so list position 1 gives adapter item 0.
        RPlanManager item=adapter.getItem(position-1);
        // The plan is passed with type 1 and request code 0.
        BaseParams<RPlanManager> params=new BaseParams<RPlanManager>();
        params.setItem(item);
        params.setType(1);
        BaseVolleyActivity.newInstance(this,WorkDetailListActivity.class,params,0);
        super.onListItemClick(listView,v,position,id);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        boolean result=true;
        switch(item.getItemId()){
            // Up navigation runs only when a parent is declared, and the method still returns
            // super's result.
            case android.R.id.home:
                if(NavUtils.getParentActivityName(getActivity())!=null){
                    NavUtils.navigateUpFromSameTask(getActivity());
                }
                result=super.onOptionsItemSelected(item);
                break;
            default:
                result=super.onOptionsItemSelected(item);
        }

        return result;
    }
}
