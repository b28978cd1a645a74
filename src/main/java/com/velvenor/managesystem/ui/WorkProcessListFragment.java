/*
 * Shows a paged list of plans loaded from the server and acts on them through adapter callbacks.
 * initData reads the launch mode and the selected plan from mBaseParams. initView, getUrl,
 * getparameters, the adapter flag and the options menu then branch on that mode: mode 3 lists
 * plans linked to the selected plan and hides the add controls. Server replies pass through
 * resolveResponse into updateList, which keeps planList and one adapter in sync. Row taps open a
 * detail screen, while delete, convert and distribute arrive from WorkProcessAdapter; a confirmed
 * delete posts to the server and, on success, calls the base volleyPost().
 */
package com.velvenor.managesystem.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.velvenor.managesystem.adapter.WorkProcessAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.BaseParams;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.RPlanManager;
import com.velvenor.managesystem.entity.RPlanManagerOriginal;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

public class WorkProcessListFragment extends BaseListFragment implements
    WorkProcessAdapter.Callback {
  /**
   * Backing list shared with the adapter; updateList changes it in place, so the adapter, created
   * once, keeps seeing new rows.
   */
  private ArrayList<RPlanManager> planList;
  private WorkProcessAdapter adapter;
  /**
   * Launch mode copied from mBaseParams.getFrom(); the value 3 switches the title, endpoint,
   * parameters, menu and adapter flag.
   */
  private int sourceType;
  /**
   * Plan passed in by the caller, or an empty RPlanManager when none was given, so getparameters
   * can read its id without a null check.
   */
  private RPlanManager selectedPlan;

  @Override
  public void initData() {
    super.initData();
    // With paging on, updateList replaces the rows when page 1 arrives and appends rows for later
    // pages.
    setIsPaging(true);
    sourceType = mBaseParams.getFrom();
    selectedPlan = mBaseParams.getItem() instanceof RPlanManager ? (RPlanManager) mBaseParams.getItem()
        : new RPlanManager();
  }

  @Override
  public void initView(View view, Bundle savedInstanceState) {
    super.initView(view, savedInstanceState);
    // Only mode 3 sets a custom title; other modes keep the title the base class set.
    if (sourceType == 3) {
      setTitleCustom("相关工作任务");
    }
    final FloatingActionMenu famMenu = getFamMenu();
    // The floating menu is made visible only outside mode 3, though its buttons are added in every
    // mode.
    if (sourceType != 3) {
      famMenu.setVisibility(View.VISIBLE);
    }

    FloatingActionButton fabDayPlan = getFloatingActionButton("新增日计划",
        R.drawable.ic_assignment_turned_in, R.color.standard_yellow);
    FloatingActionButton fabWeekPlan = getFloatingActionButton("新增周计划",
        R.drawable.ic_assignment_turned_in, R.color.primary);

    famMenu.addMenuButton(fabDayPlan);
    famMenu.addMenuButton(fabWeekPlan);

    // Both floating buttons start their editor with request code 2, the same code the options menu
    // uses, and close the menu with animation.
    fabDayPlan.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent(getActivity(), TemproryplanActivity.class);
        mActivity.startActivityForResult(intent, 2);
        famMenu.close(true);
      }
    });

    fabWeekPlan.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent(getActivity(), WeekPlanActivity.class);
        mActivity.startActivityForResult(intent, 2);
        famMenu.close(true);
      }
    });
  }

  @Override
  public String getUrl() {
    // Mode 3 asks for plans related to selectedPlan; every other mode asks for the general list.
    return sourceType == 3 ? "/velvenorUI/planAndAssessInCloud/standard/RPlanManager/rPlanManager/getPlanProcessRelation.ht"
        : "/velvenorUI/planAndAssessInCloud/standard/RPlanManager/rPlanManager/getList.ht";
  }

  @Override
  public HashMap<String, String> getparameters() {
    ParamsNotEmpty params = new ParamsNotEmpty();
    // Mode 3 filters by the selected plan's id and the user's member code; other modes send only a
    // fixed recordTypeStyle value.
    if (sourceType == 3) {
      params.put("mainid", selectedPlan.getId());
      params.put("memberCode", mCurrentUser.getMemberCode());
    } else {
      params.put("recordTypeStyle", "getMobilePlanList");
    }
    return params.getParams();
  }

  @Override
  public void resolveResponse(String response) {
    Gson gson = new Gson();
    // The reply is read as a JSON object whose rows hold the plans for the requested page.
    RPlanManagerOriginal ticketsOriginal = gson.fromJson(response,
        RPlanManagerOriginal.class);
    List<RPlanManager> tickets = ticketsOriginal.getRows();
    updateList(tickets);
  }

  /**
   * Merges one page into planList. Example: with paging on, a page 1 of 10 rows replaces the list,
   * and a page 2 of 10 rows then brings it to 20. The adapter is built on the first call only;
   * later calls just notify it, because it already holds planList. Its third argument is true in
   * every mode except 3.
   */
  private void updateList(List<RPlanManager> tickets) {
    if (planList == null) {
      planList = new ArrayList<>();
    }
    if (isPaging() && getCurrentPage() == 1) {
      planList.clear();
    }
    planList.addAll(tickets);

    if (adapter == null) {
      adapter = new WorkProcessAdapter(mActivity, planList,
          sourceType != 3, this);
      setListAdapter(adapter);
    }
    ((WorkProcessAdapter) getListAdapter()).notifyDataSetChanged();
  }

  @Override
  public void onListItemClick(ListView l, View v, int position, long id) {
    super.onListItemClick(l, v, position, id);
    // The list position is shifted down by one before the adapter lookup, so a tap at position 3
    // reads item 2.
    RPlanManager plan = adapter.getItem(position - 1);
    BaseParams params = new BaseParams();
    if (plan != null) {
      params.setItem(plan);
      // Only mode 3 tells the detail screen where it came from, through from=3 and type=1; other
      // modes pass just the plan.
      if (sourceType == 3) {
        params.setFrom(3);
        params.setType(1);
      }
      // Request code 1 is also used by the convert and distribute launches.
      BaseVolleyActivity.newInstance(mActivity, WorkDetailListActivity.class,
          params, 1);
    }
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    // Add-plan menu items appear only outside mode 3, matching the hidden floating menu.
    if (sourceType != 3) {
      inflater.inflate(R.menu.menu_add_plan, menu);
    }
    super.onCreateOptionsMenu(menu, inflater);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Handle item selection
    switch (item.getItemId()) {
    case R.id.menu_item_add_dayPlan:
      Intent intent = new Intent(getActivity(), TemproryplanActivity.class);
      mActivity.startActivityForResult(intent, 2);
      break;
    case R.id.menu_item_add_weekPlan:
      Intent intentWeekPlan = new Intent(getActivity(), WeekPlanActivity.class);
      mActivity.startActivityForResult(intentWeekPlan, 2);
      break;
    default:
      break;
    }
    // The item is still passed on to the base class after the switch handles it.
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onDelete(final RPlanManager plan) {
    if (plan != null) {
      String curPlanType = plan.getPlanKindType();
      if (!"Temp".equalsIgnoreCase(curPlanType)) {
        ToastUtil.show("只能删除临时计划!");
      } else if ("archive".equalsIgnoreCase(plan.getEvaStatus())
          || "eval".equalsIgnoreCase(plan.getEvaStatus())) {
        ToastUtil.show("已评价或归档内容不允许删除!");
      } else if (!MyStringUtil.isEqual(
          CurrentUser.newInstance(mActivity).getJobNumber(),
          plan.getRegStaffId())) {
        ToastUtil.show("只能删除自己登记的任务!");
      } else {
        AlertDialog dialog = new AlertDialog.Builder(mActivity)
            .setTitle("提示")
            .setMessage(R.string.deleteConfirm).setPositiveButton(
                android.R.string.ok, new DialogInterface.OnClickListener() {
                  public void onClick(DialogInterface dialogInterface, int which) {
                    // The request is sent only after the user confirms; cancel just closes the
                    // dialog.
                    requestDelete(plan);
                  }
                }).setNegativeButton(android.R.string.cancel,
                new DialogInterface.OnClickListener() {
                  public void onClick(DialogInterface dialogInterface, int which) {
                  }
                }).create();
        dialog.show();
      }
    }
  }

  @Override
  public void onConvert(RPlanManager plan) {
    if (plan != null) {
      Intent intent = new Intent(getActivity(), WorkprocessConvertActicity.class);
      intent.putExtra("com.velvenor.managesystem.ui.EXTRA_VALUE", plan);
      mActivity.startActivityForResult(intent, 1);
    }
  }

  @Override
  public void onDistribute(RPlanManager plan) {
    if (plan != null) {
      Intent intent = new Intent(getActivity(), WorkDistributeListActivity.class);
      intent.putExtra(WorkDistributeListFragment.extraContent, plan);
      mActivity.startActivityForResult(intent, 1);
    }
  }

  /**
   * Posts the plan id to the delete endpoint behind a progress dialog, which is dismissed first on
   * both reply and error. A missing reply, a null result or "0" shows the failure toast. "1" shows
   * success and calls the base volleyPost(). Any other result shows nothing. A reply that is not
   * valid JSON is caught and shown as a failure.
   */
  private void requestDelete(RPlanManager plan) {
    if (plan == null) {
      return;
    }
    MyUtils.showProgressDialog(getActivity());
    String url = ApiConst.getUrl("/velvenorUI/planAndAssessInCloud/standard/RPlanManager/rPlanManager/del.ht");

    HashMap<String, String> params = new HashMap<>();
    params.put("id", plan.getId());

    mActivity.volleyPost(url, params, new VolleyResponse() {
      @Override
      public void onVolleyResponse(String response) throws JSONException {
        try {
          MyUtils.dismissProgressDialog();
          Gson gson = new Gson();
          SuccessMessage successMessage = gson.fromJson(response,
              SuccessMessage.class);
          if (successMessage == null || successMessage.getResult() == null) {
            Toast.makeText(getActivity(), R.string.failure_operation,
                Toast.LENGTH_SHORT).show();
          } else {
            String result = successMessage.getResult();
            if (result.equals("0")) {
              Toast.makeText(getActivity(), R.string.failure_operation,
                  Toast.LENGTH_SHORT).show();
            } else if (result.equals("1")) {
              Toast.makeText(getActivity(), R.string.success_operation,
                  Toast.LENGTH_SHORT).show();
              volleyPost();
            }
          }
        } catch (JsonSyntaxException e) {
          e.printStackTrace();
          Toast.makeText(getActivity(), R.string.failure_operation, Toast.LENGTH_SHORT).show();
        }
      }

      @Override
      public void onVolleyError(VolleyError error) {
        MyUtils.dismissProgressDialog();
        Toast.makeText(getActivity(), R.string.deleteFail, Toast.LENGTH_SHORT)
            .show();
      }
    });
  }
}
