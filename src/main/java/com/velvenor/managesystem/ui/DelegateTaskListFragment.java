/*
 * Shows a paged list of delegated tasks and leads to add, search, detail and evaluate screens.
 * initData sets the default filters, getparameters turns them into the request, and
 * resolveResponse passes the parsed rows to appendPlans. appendPlans resets the list on page 1 and
 * appends otherwise. Child screens are started with numbered request codes, which onActivityResult
 * uses to apply new filters, reload from the top, or delete the selected plan. deletePlan posts
 * the selected plan's id and reloads after a "1" result.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.managesystem.adapter.DelegateTaskListAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.BaseParams;
import com.velvenor.managesystem.entity.DelegateTaskListParams;
import com.velvenor.managesystem.entity.RPlanManager;
import com.velvenor.managesystem.entity.RPlanManagerOriginal;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

public class DelegateTaskListFragment extends BaseListFragment {
    private DelegateTaskListAdapter adapter;
    /**
     * Assigned in onCreateOptionsMenu, and deletePlan posts through it, so the menu must have been
     * created before a delete runs.
     */
    private BaseVolleyActivity volleyActivity;
    /**
     * Set when a row is tapped. The request-code-3 branch checks this plan's kind type and deletes
     * it.
     */
    private RPlanManager selectedPlan;
    private ArrayList<RPlanManager> planList;
    private DelegateTaskListParams queryParams;
    private String selectedId = "";
    
    @Override
    public void initData() {
        super.initData();
        queryParams = new DelegateTaskListParams();
        // Default filter uses MyDateUtil.getPastDate(1) as the begin date, now as the end date,
        // and empty executor code and name.
        queryParams.setBeginDate(MyDateUtil.getPastDate(1));
        queryParams.setEndDate(new Date());
        queryParams.setExcManCode("");
        queryParams.setExcManName("");
        // Paging is turned on so the base class tracks the current page that appendPlans checks.
        setIsPaging(true);
    }

    @Override
    public void initView(View v, Bundle savedInstanceState) {
        super.initView(v, savedInstanceState);
        mListview.setDividerHeight(0);
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/planAndAssessInCloud/standard/RPlanManager/rPlanManager/getList.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        ParamsNotEmpty paramsNotEmpty = new ParamsNotEmpty();
        paramsNotEmpty.put("task_excManIds", queryParams.getExcManCode());
        // Both dates are sent as yyyy-MM-dd. The stored end date goes through
        // MyDateUtil.offsetDate with 1 before formatting, so endRegDate is the offset date, not
        // the stored one.
        paramsNotEmpty.put("beginRegDate", MyDateUtil.format(
                queryParams.getBeginDate(), "yyyy-MM-dd"));
        paramsNotEmpty.put("endRegDate",MyDateUtil.format(
                MyDateUtil.offsetDate(queryParams.getEndDate(), 1), "yyyy-MM-dd"));
        paramsNotEmpty.put("recordTypeStyle", "getAppointPlanListForMobile");
        return paramsNotEmpty.getParams();
    }

    @Override
    public void resolveResponse(String response) {
        Gson gson = new Gson();
        RPlanManagerOriginal original = gson.fromJson(response, RPlanManagerOriginal.class);
        appendPlans(original.getRows());
    }
    
    private void appendPlans(List<RPlanManager> list) {
        // The list is created on first use, because resolveResponse may be the first code to reach
        // it.
        if (planList == null) {
            planList = new ArrayList<RPlanManager>();
        }
        // On page 1 of a paged load the old rows are dropped, so a refresh replaces the data;
        // later pages append. For example, page 1 with 10 rows then page 2 with 10 rows gives 20,
        // and a refresh back to page 1 gives 10.
        if(isPaging() && getCurrentPage() == 1){
            planList.clear();
        }
        planList.addAll(list);
        // The adapter is built once around planList. Later calls only notify it, since the same
        // list object is changed in place.
        if (adapter == null) {
            adapter = new DelegateTaskListAdapter(getActivity(), planList,new DelegateTaskListAdapter.Callback() {
                @Override
                public void onEvaluate(RPlanManager item) {
                    BaseParams baseParams=new BaseParams<RPlanManager>();
                    baseParams.setItem(item);

                    // Request code 6 makes onActivityResult reload the list when the evaluation
                    // screen returns OK.
                    BaseVolleyActivity.newInstance(DelegateTaskListFragment.this,
                            WorkEvaluateDetailActivity.class,baseParams,6);
                }
            });
            setListAdapter(adapter);
        }
        ((DelegateTaskListAdapter) getListAdapter()).notifyDataSetChanged();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Position is shifted down by one before indexing planList, so list position 1 opens
        // planList[0].
        selectedPlan = planList.get(position-1);
        BaseParams params = new BaseParams<RPlanManager>();
        // The detail screen gets type 1 and request code 2, and an OK return reloads the list.
        params.setType(1);
        params.setItem(selectedPlan);
        BaseVolleyActivity.newInstance(this, DetailDelegateTaskActivity.class, params, 2);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        setHasOptionsMenu(true);
        // Title is set only when the host activity has an action bar.
        ActionBar ab = ((BaseVolleyActivity) getActivity()).getSupportActionBar();
        if (ab != null) {
            ab.setTitle(R.string.delegateTask);
        }
        inflater.inflate(R.menu.menu_delegatetask, menu);
        volleyActivity = (BaseVolleyActivity) getActivity();
        super.onCreateOptionsMenu(menu, inflater);
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case R.id.menu_item_add:
            Intent intent = new Intent(getActivity(), AddDelegateTaskActivity.class);
            // Request code 1 for adding a task; an OK return clears selectedId and reloads.
            startActivityForResult(intent, 1);
            break;
        default:
            return super.onOptionsItemSelected(item);
        case R.id.menu_item_search1:
            // Current queryParams go to the query screen with code 4. The edited filters come back
            // under BaseQueryFragment.EXTRA_PARAMS.
            BaseVolleyActivity.newInstance(this, 
                    DelegateTaskQueryActivity.class, queryParams, 4);
            break;
        }
        return true;
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
        	// Code 4 with data replaces the filters and reloads. This branch does not call
        	// super.onActivityResult, unlike the switch below.
        	if(requestCode == 4 && data != null){
        		queryParams = (DelegateTaskListParams) data.getSerializableExtra(BaseQueryFragment.EXTRA_PARAMS);
				refreshFromTop();
            } else {
    			switch (requestCode) {
    			case 1:
    				selectedId = "";
    				refreshFromTop();
    				break;
    			case 2:
    				selectedId = "";
    				refreshFromTop();
    				break;
    			case 3:
    				// Plans whose kind type is "Temp" are not deleted; a toast is shown instead.
    				if("Temp".equals(selectedPlan.getPlanKindType())){
    					Toast.makeText(getActivity(), R.string.notDeldelegateTask, Toast.LENGTH_SHORT).show();
    					break;
    				}
    				deletePlan();
    				break;
    			case 5:
    				// Code 5 returns an id, which is kept as selectedId before reloading.
    				selectedId  = data.getStringExtra("com.velvenor.managesystem.ui.extra_id");
    				refreshFromTop();
    				break;
    			case 6:
    			    refreshFromTop();
                    break;
    			default:
    				break;
    			}
    			// Reached for every OK result except a code-4 result that carried data.
    			super.onActivityResult(requestCode, resultCode, data);
			}
		}
    }
    
    private void deletePlan() {
        String url = ApiConst.getAbsoluteUrl("/velvenorUI/planAndAssessInCloud/standard/RPlanManager/rPlanManager/del.ht");
        HashMap<String, String> map = new HashMap<String, String>();
        // Deletes by the id of the plan last tapped in the list.
        map.put("id", selectedPlan.getId());
        MyUtils.showLoading(getActivity());
        volleyActivity.volleyPost(url, map, new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) throws JSONException {
                SuccessMessage mesage = new Gson().fromJson(response, SuccessMessage.class);
                if (mesage != null && mesage.getResult() != null) {
                    String result = mesage.getResult();
                    // "0" and a null message or result show failure. "1" sets RESULT_OK on the
                    // host activity, clears selectedId and reloads from the top. Any other value
                    // shows nothing.
                    if (result.equals("0")) {
                        Toast.makeText(getActivity(), R.string.failure_operation, Toast.LENGTH_SHORT).show();
                    }else if(result.equals("1")){
                        Toast.makeText(getActivity(), R.string.success_operation, Toast.LENGTH_SHORT).show();
                        getActivity().setResult(Activity.RESULT_OK);
                        selectedId = "";
                         refreshFromTop();
                    }
                }else{
                    Toast.makeText(getActivity(), R.string.failure_operation, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onVolleyError(VolleyError error) {
            }
        });
    }
}
