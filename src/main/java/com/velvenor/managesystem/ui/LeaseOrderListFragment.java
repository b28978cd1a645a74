/*
 * Lists the lease orders for the current user's job number and opens screens to view or add them.
 * getUrl and getparameters describe the request, and resolveResponse parses the reply into
 * mLeases, the list that mAdapter shows. Tapping a row opens the order pager with request code 4,
 * and the add item opens the update screen with request code 3. A RESULT_OK from either screen
 * triggers a refetch.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.velvenor.managesystem.adapter.LeaseOrderAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.LeaseMainList;
import com.velvenor.managesystem.entity.LeaseMainListOriginal;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.HashMap;

public class LeaseOrderListFragment extends BaseListFragment
{
  private LeaseOrderAdapter<LeaseMainList> mAdapter;
  /**
   * Backing list shared with mAdapter; it is cleared and refilled in place, so the adapter keeps
   * the same list instance.
   */
  private ArrayList<LeaseMainList> mLeases;

  @SuppressWarnings("ConstantConditions")
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setHasOptionsMenu(true);
    BaseVolleyActivity activity = (BaseVolleyActivity)getActivity();
    ActionBar actionBar = activity.getSupportActionBar();
    if (actionBar != null)
    {
      actionBar.setTitle(R.string.leaseManagement);
      actionBar.setDisplayHomeAsUpEnabled(true);
    }
    this.mLeases = new ArrayList<>();
    // The adapter is built in onCreate over the empty list, so it already exists when
    // onViewCreated attaches it.
    this.mAdapter = new LeaseOrderAdapter<>(activity, this.mLeases);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    // A 16dp gap, converted to pixels, is used both as a transparent divider between rows and as
    // bottom padding under the last row.
    int dividerHeight = MyUtils.dpToPx(getActivity().getApplicationContext(), 16.0F);
    this.mListview.setDivider(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
    this.mListview.setDividerHeight(dividerHeight);
    this.mListview.setPadding(0, 0, 0, dividerHeight);
    setListAdapter(this.mAdapter);
  }

  @Override
  public String getUrl()
  {
    return "/velvenorUI/intelligentFarmbyWJ/standard/baseManage/leaseMainList/getListByJobNO.ht";
  }

  @Override
  public HashMap<String, String> getparameters()
  {
    HashMap<String, String> params = new HashMap<>();
    // The only parameter is the job number of the user read through CurrentUser.
    params.put("jobNo", CurrentUser.newInstance(this.mActivity).getJobNumber());
    return params;
  }

  @Override
  public void resolveResponse(String response)
  {
    LeaseMainListOriginal original = new Gson().fromJson(response, LeaseMainListOriginal.class);
    // A reply counts as good only with result code 1 and non-null rows; otherwise the current list
    // is kept and a failure toast appears.
    if ((original.getResult() == 1) && (original.getRows() != null))
    {
      this.mLeases.clear();
      this.mLeases.addAll(original.getRows());
      this.mAdapter.notifyDataSetChanged();
      return;
    }
    ToastUtil.show("获取列表失败");
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    // Both known codes call volleyPost again to refetch.
    if (resultCode == Activity.RESULT_OK)
    {
      if (requestCode == 3)
      {
        volleyPost();
      }
      else if (requestCode == 4)
      {
        volleyPost();
      }
      else
      {
        super.onActivityResult(requestCode, resultCode, data);
      }
    }
  }

  @Override
  public void onListItemClick(ListView listView, View view, int position, long id)
  {
    // Header views take the first positions in a ListView, so subtracting their count gives the
    // adapter index; with one header, position 1 is item 0.
    LeaseMainList item = this.mAdapter.getItem(position - this.mListview.getHeaderViewsCount());
    LeaseOrderPagerActivity.start(this, this.mActivity, item, 4);
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
  {
    inflater.inflate(R.menu.menu_add, menu);
    super.onCreateOptionsMenu(menu, inflater);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item)
  {
    switch (item.getItemId())
    {
    case android.R.id.home:
      getActivity().finish();
      break;
    case R.id.menu_item_add:
      // A null item opens the update screen for a new order.
      LeaseOrderUpdateActivity.start(this, this.mActivity, null, 3);
      break;
    default:
      break;
    }
    return super.onOptionsItemSelected(item);
  }
}
