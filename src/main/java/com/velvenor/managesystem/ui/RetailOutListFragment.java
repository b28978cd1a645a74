/*
 * Lists retail outbound orders for the current member and certificate code, and opens the detail
 * screen for new or existing orders. initData builds the query (date range, status "all", a from
 * flag) and prefetches a bill number. The base list fragment's request uses getUrl and
 * getparameters, and resolveResponse fills items and the adapter. The add item builds a new
 * rOutappMain with the prefetched number, and the search item opens a query screen whose result
 * replaces queryParams. The from value in BaseParams, 5 in particular, hides the first menu item
 * and changes request fields and item status.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.velvenor.managesystem.adapter.RetailOutAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.base.BaseOriginal;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.OrderQueryParams;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.entity.rOutappMain;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.UUID;

import org.json.JSONException;

public class RetailOutListFragment extends BaseListFragment
{
  /**
   * Member code joined with the params code. It is sent as moutkindCode in the list request,
   * stored on new records and sent with the bill number request.
   */
  private String certificateCode;
  private int from;
  private OrderQueryParams queryParams;
  private ArrayList<rOutappMain> items;
  /**
   * Set only by the loadMoutbillNo callback when the server returns "1". It stays null until that
   * response arrives.
   */
  private String moutbillNo;
  /**
   * Both detail launches use requestAdd, so onActivityResult handles them the same way.
   */
  private int requestAdd = 0;
  private int requestSearch = 1;

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setBack(true);
    setTitleCustom(this.mBaseParams.getName());
  }

  @Override
  public void initData()
  {
    int queryFrom = 2;
    super.initData();
    this.items = new ArrayList<>();
    // Computed before loadMoutbillNo runs at the end of initData, because that request sends it.
    this.certificateCode = MyStringUtil.join(new String[] { this.mCurrentUser.getMemberCode(), this.mBaseParams.getCode() });
    this.queryParams = new OrderQueryParams();
    this.from = this.mBaseParams.getFrom();
    // From 1 formats MyDateUtil.getBeginDate(); every other value uses getBeginDateString(). Both
    // cases end today.
    if (1 == this.from)
    {
      this.queryParams.setBeginregDate(MyDateUtil.formatDate(MyDateUtil.getBeginDate(), "yyyy-MM-dd"));
      this.queryParams.setEndregDate(MyDateUtil.formatDate(new Date(), "yyyy-MM-dd"));
    }
    else
    {
      this.queryParams.setBeginregDate(MyDateUtil.getBeginDateString());
      this.queryParams.setEndregDate(MyDateUtil.formatDate(new Date(), "yyyy-MM-dd"));
    }
    this.queryParams.setDataStatusName(getString(R.string.all));
    // The query's from value is 3 when from is 5, 2 when from is 4 (queryFrom), and 1 otherwise.
    // For example, from = 4 gives 2.
    if (5 == this.from)
      this.queryParams.setFrom(3);
    else
      this.queryParams.setFrom(4 != this.mBaseParams.getFrom() ? 1 : queryFrom);
    // Asynchronous, so an add tapped before the response arrives gets a null bill number.
    loadMoutbillNo();
  }

  @Override
  public void initView(View view, Bundle savedInstanceState)
  {
    super.initView(view, savedInstanceState);
    this.mListview.setDividerHeight(0);
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
  {
    inflater.inflate(R.menu.menu_delegatetask, menu);
    // For from 5 the first item of the inflated menu is hidden.
    if (5 == this.from)
      menu.getItem(0).setVisible(false);
    super.onCreateOptionsMenu(menu, inflater);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item)
  {
    boolean handled = true;
    switch (item.getItemId())
    {
    case R.id.menu_item_add:
    {
      rOutappMain main = new rOutappMain();
      main.setId(UUID.randomUUID().toString());
      main.setMemberCode(this.mCurrentUser.getMemberCode());
      main.setMoutappDate(MyDateUtil.formatDate(new Date(), "yyyy-MM-dd"));
      main.setSumPrice(0.0D);
      main.setSumPriceString("零");
      main.setIsOutAll("F");
      main.setMoutkindCode(this.certificateCode);
      // The prefetched number goes to this record, is cleared, and a fresh one is requested so the
      // next add does not reuse it.
      main.setMoutbillNo(this.moutbillNo);
      this.moutbillNo = null;
      loadMoutbillNo();
      main.setMoutappmanName(this.mCurrentUser.getRealName());
      main.setMoutappmanId(this.mCurrentUser.getJobNumber());
      main.setMoutappDate(MyDateUtil.formatDate(new Date(), "yyyy-MM-dd"));
      main.setMoutbillStatus("new");
      main.setRegStaffName(this.mCurrentUser.getRealName());
      main.setRegStaffId(this.mCurrentUser.getJobNumber());
      main.setRegDate(MyDateUtil.formatDate(new Date(), "yyyy-MM-dd"));
      // mBaseParams is shared and mutated. Type 2 marks a new record here, while onListItemClick
      // sets type 1.
      this.mBaseParams.setItem(main);
      this.mBaseParams.setType(2);
      RetailOutDetailActivity.newInstance(this, RetailOutDetailActivity.class, this.mBaseParams, this.requestAdd);
      break;
    }
    case R.id.menu_item_search1:
      // The query screen gets the current queryParams and returns the edited copy under
      // requestSearch.
      BaseVolleyActivity.newInstance(this, RetailInQueryActivity.class, this.queryParams, this.requestSearch);
      break;
    default:
      handled = super.onOptionsItemSelected(item);
      break;
    }
    return handled;
  }

  @Override
  public String getUrl()
  {
    return "/velvenorUI/inSalesManagement/standard/outManage/rOutappMain/getListForApp.ht";
  }

  @Override
  public HashMap<String, String> getparameters()
  {
    ParamsNotEmpty params = new ParamsNotEmpty();
    params.put("beginregDate", this.queryParams.getBeginregDate());
    // Sends one day past the chosen end date. queryParams itself keeps the date the user chose.
    params.put("endregDate", MyDateUtil.addDays(this.queryParams.getEndregDate(), 1));
    params.put("moutbillStatus", this.queryParams.getDataStatus());
    params.put("customerName", this.queryParams.getCustomerName());
    params.put("moutkindCode", this.certificateCode);
    // Only from 5 adds the role flag and the registering staff id to the request.
    if (5 == this.from)
    {
      params.put("ifUseRoleType", "true");
      params.put("regStaffId", this.queryParams.getRegStaffId());
    }
    return params.getParams();
  }

  @Override
  public void resolveResponse(String response)
  {
    BaseOriginal original = (BaseOriginal)new Gson().fromJson(response, new TypeToken<BaseOriginal<rOutappMain>>() {}.getType());
    // Only result 1 with non-null rows replaces items. Otherwise a toast shows and the current
    // list stays as it is.
    if ((1 == original.getResult()) && (original.getRows() != null))
    {
      this.items.clear();
      this.items.addAll(original.getRows());
      // The adapter's last argument is 0 when from is 4 and 1 otherwise.
      setListAdapter(new RetailOutAdapter(this.mActivity, this.items, 4 == this.mBaseParams.getFrom() ? 0 : 1));
      return;
    }
    ToastUtil.show("获取列表失败");
  }

  @Override
  public void onListItemClick(ListView listView, View view, int position, long id)
  {
    // Subtracts one, so clicked row position 1 maps to items index 0.
    rOutappMain main = this.items.get(position - 1);
    // For from 5 the status of the list's own item object is overwritten with "checkPass" before
    // it opens.
    if (5 == this.from)
      main.setMoutbillStatus("checkPass");
    this.mBaseParams.setItem(main);
    this.mBaseParams.setType(1);
    RetailOutDetailActivity.newInstance(this, RetailOutDetailActivity.class, this.mBaseParams, this.requestAdd);
  }

  // Requests the bill number that is given to newly added records.
  private void loadMoutbillNo()
  {
    String url = ApiConst.getFullUrl("/velvenorUI/inSalesManagement/standard/outManage/rOutappMain/getMoutbillNoForAndroid.ht");
    HashMap<String, String> params = new HashMap<>();
    params.put("memberCode", this.mCurrentUser.getMemberCode());
    params.put("ruleFlag", "outReceiptsRecordCode");
    params.put("certificateCode", this.certificateCode);
    // Result "0" shows a failure toast and "1" stores the message as the bill number. Any other
    // result is ignored, a missing message or result shows a failure toast, and malformed JSON
    // shows wrong_data.
    this.mActivity.volleyPost(url, params, new VolleyResponse()
    {
      @Override
      public void onVolleyResponse(String response)
        throws JSONException
      {
        try
        {
          SuccessMessage message = new Gson().fromJson(response, SuccessMessage.class);
          if ((message != null) && (message.getResult() != null))
          {
            String result = message.getResult();
            if (result.equals("0"))
              ToastUtil.showRes(R.string.failure_operation);
            else if (result.equals("1"))
              RetailOutListFragment.this.moutbillNo = message.getMessage();
          }
          else
          {
            ToastUtil.showRes(R.string.failure_operation);
            return;
          }
        }
        catch (JsonSyntaxException e)
        {
          ToastUtil.showRes(R.string.wrong_data);
        }
      }

      @Override
      public void onVolleyError(VolleyError error)
      {
        ToastUtil.showRes(R.string.failure_operation);
      }
    });
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    // Cancelled returns do nothing.
    if (resultCode == Activity.RESULT_OK)
    {
      // Only a search result replaces queryParams. Any RESULT_OK return, from add or search,
      // reloads the list.
      if (requestCode == this.requestSearch)
        this.queryParams = ((OrderQueryParams)data.getSerializableExtra(BaseQueryFragment.EXTRA_PARAMS));
      volleyPost();
      super.onActivityResult(requestCode, resultCode, data);
    }
  }
}
