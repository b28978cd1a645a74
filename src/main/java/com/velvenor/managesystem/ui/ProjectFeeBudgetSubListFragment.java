/*
 * Pages through the sub-items of one budget record and opens a detail screen for a tapped row.
 * initData takes the parent record from mBaseParams, and getparameters sends its id as mainId with
 * the member code. resolveResponse parses each JSON reply into the single subList that the adapter
 * wraps.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velvenor.managesystem.adapter.ProjectFeeBudgetSubAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.base.BaseOriginal;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.BaseParams;
import com.velvenor.managesystem.entity.ProjectBudgetList;
import com.velvenor.managesystem.entity.ProjectBudgetListSub;
import com.velvenor.managesystem.utils.ParamsNotEmpty;

import java.util.ArrayList;
import java.util.HashMap;

public class ProjectFeeBudgetSubListFragment extends BaseListFragment {

  private ProjectFeeBudgetSubAdapter adapter;
  private ProjectBudgetList mainBudget;
  /**
   * Shared by reference with the adapter, so it is only cleared and appended to, never replaced.
   */
  private ArrayList<ProjectBudgetListSub> subList;

  @Override
  public void initData() {
    super.initData();
    setIsPaging(true);
    // Without a ProjectBudgetList item an empty one is used, so getparameters can call
    // mainBudget.getId() without a null check.
    mainBudget=mBaseParams.getItem() instanceof ProjectBudgetList ?(ProjectBudgetList)mBaseParams.getItem():new ProjectBudgetList();
  }

  @Override
  public void initView(View v, Bundle savedInstanceState) {
    super.initView(v, savedInstanceState);
    setTitleCustom("费用明细");
  }

  @Override
  public String getUrl() {
    return "/velvenorUI/projectManagement/standard/projectBudgetList/projectBudgetListSub/getList.ht";
  }

  @Override
  public HashMap<String, String> getparameters() {
    ParamsNotEmpty params=new ParamsNotEmpty();
    params.put("memberCode",mCurrentUser.getMemberCode());
    params.put("mainId",mainBudget.getId());
    return params.getParams();
  }

  @Override
  public void resolveResponse(String jsonContent) {
    BaseOriginal<ProjectBudgetListSub> original=
        new Gson().fromJson(jsonContent,new TypeToken<BaseOriginal<ProjectBudgetListSub>>(){}.getType());
    // The list and the adapter are created on the first reply and reused after that.
    if(subList==null){
      subList=new ArrayList<>();
    }

    if(adapter==null){
      adapter=new ProjectFeeBudgetSubAdapter(mActivity,subList);
      setListAdapter(adapter);
    }

    // A first-page reply clears the old rows before adding; later pages add to them. For example,
    // 15 rows plus a page 2 reply of 15 shows 30.
    if(isPaging() && getCurrentPage()==1){
      subList.clear();
    }
    subList.addAll(original.getRows());
    adapter.notifyDataSetChanged();
  }

  @Override
  public void onListItemClick(ListView l, View v, int position, long id) {
    super.onListItemClick(l, v, position, id);
    // Header taps are ignored. The header count is subtracted to get the adapter index: with two
    // headers, list position 2 is item 0.
    if(position>=l.getHeaderViewsCount()){
      ProjectBudgetListSub item=(ProjectBudgetListSub)adapter.getItem(position-l.getHeaderViewsCount());
      BaseVolleyActivity.newInstance(this,ProjectFeeBudgetSubActivity.class,new BaseParams().setItem(item),0);
    }
  }
}
