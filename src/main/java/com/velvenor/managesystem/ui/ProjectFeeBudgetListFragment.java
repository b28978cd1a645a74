/*
 * Loads one project's budget records page by page and lists them. Tapping a row opens either the
 * two-page direct view or the indirect detail screen. initData reads the budget type and project
 * from mBaseParams. getparameters sends them, with the user's member code, to the getUrl endpoint.
 * resolveResponse parses each JSON reply into one ArrayList that is kept for the fragment's
 * lifetime, so the adapter, built once around it, sees every new row.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velvenor.managesystem.adapter.ProjectFeeBudgetAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.base.BaseOriginal;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.BaseParams;
import com.velvenor.managesystem.entity.ProjectBudgetList;
import com.velvenor.managesystem.entity.ProjectCollectOriginal;
import com.velvenor.managesystem.entity.ProjectFeeBudgetParams;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.ParamsNotEmpty;

import java.util.ArrayList;
import java.util.HashMap;

public class ProjectFeeBudgetListFragment extends BaseListFragment {

  private ProjectFeeBudgetAdapter adapter;
  private ProjectFeeBudgetParams params;
  /**
   * Shared with the adapter by reference, so it must be changed in place and never reassigned.
   */
  private ArrayList<ProjectBudgetList> budgetList;
  private ProjectCollectOriginal.ProjectCollectContent projectContent;

  @Override
  public void initData() {
    super.initData();
    setIsPaging(true);
    // Other parameter types fall back to a default ProjectFeeBudgetParams, so params is not null
    // for the methods below.
    params=mBaseParams instanceof ProjectFeeBudgetParams ? (ProjectFeeBudgetParams)mBaseParams : new ProjectFeeBudgetParams(null,"");
    // An empty project content keeps getparameters from calling getId on null.
    projectContent=params.getProjectItem()!=null?params.getProjectItem():new ProjectCollectOriginal().new ProjectCollectContent();
  }

  @Override
  public void initView(View v, Bundle savedInstanceState) {
    super.initView(v, savedInstanceState);
    // Only the budget type "direct" gets the first title; any other type gets the second.
    setTitleCustom(MyStringUtil.isEqual(params.getBudgetType(),"direct")?"成本费用预算":"间接费用预算");
  }

  @Override
  public String getUrl() {
    return "/velvenorUI/projectManagement/standard/projectBudgetList/projectBudgetList/getList.ht";
  }

  @Override
  public HashMap<String, String> getparameters() {
    // This local shadows the params field, which is why the budget type below is read through
    // this.params.
    ParamsNotEmpty params=new ParamsNotEmpty();
    params.put("memberCode",mCurrentUser.getMemberCode());
    params.put("priceType",this.params.getBudgetType());
    params.put("projectId",projectContent.getId());
    return params.getParams();
  }

  @Override
  public void resolveResponse(String jsonContent) {
    BaseOriginal<ProjectBudgetList> original=
        new Gson().fromJson(jsonContent,new TypeToken<BaseOriginal<ProjectBudgetList>>(){}.getType());
    // The list and the adapter are both created on the first response only; later replies reuse
    // them.
    if(budgetList==null){
      budgetList=new ArrayList<>();
    }

    if(adapter==null){
      adapter=new ProjectFeeBudgetAdapter(mActivity,budgetList);
      setListAdapter(adapter);
    }

    // Page 1 of a paged load replaces the rows and later pages append. For example, with 20 rows
    // shown, a page 2 reply of 20 rows gives 40, while a fresh page 1 reply of 20 rows gives 20.
    if(isPaging() && getCurrentPage()==1){
      budgetList.clear();
    }
    // original.getRows() must be non-null here for addAll; notifyDataSetChanged then redraws the
    // list from the updated rows.
    budgetList.addAll(original.getRows());
    adapter.notifyDataSetChanged();
  }

  @Override
  public void onListItemClick(ListView l, View v, int position, long id) {
    super.onListItemClick(l, v, position, id);
    // Header rows are skipped. For other rows the header count is subtracted to get the adapter
    // index: with one header, list position 3 is adapter item 2.
    if(position>=l.getHeaderViewsCount()){
      ProjectBudgetList item=(ProjectBudgetList)adapter.getItem(position-l.getHeaderViewsCount());
      // Direct budgets open the pager with the detail page and the sub-list page; every other type
      // opens the indirect detail screen. Both pass the item and request code 0.
      if(MyStringUtil.isEqual(params.getBudgetType(),"direct")){
        BaseVolleyActivity.newInstance(this,ProjectFeeBudgetPagerActivity.class,new BaseParams().setItem(item),0);
      }else{
        BaseVolleyActivity.newInstance(this,ProjectFeeBudgetIndirectActivity.class,new BaseParams().setItem(item),0);
      }
    }
  }
}
