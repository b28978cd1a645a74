/*
 * Shows a list of in/out statistics and lets the user filter it, run a monthly collection, or open
 * a row's details. Filter state lives in separate fields that getparameters sends. collectParams
 * is an OrderCollectContent built from the same defaults and passed to the search and contract
 * screens. Results come back in onActivityResult by request code: 0 brings new filters, which are
 * copied into the fields and reloaded; 1 brings a month and leads to a confirm dialog; 3 is that
 * dialog's confirm, which posts the collection request. Both the list load and the collection
 * response refill the one contents list shown by the adapter.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.NavUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.managesystem.adapter.OrderSaleCollectAdapter;
import com.velvenor.managesystem.base.BaseConfirmDialogFragment;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.base.BaseMonthTimeDialogFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.OrderCollectContent;
import com.velvenor.managesystem.entity.OrderSaleCollectOriginal;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;

public class OrderSaleCollectFragment extends BaseListFragment
{
    private OrderCollectContent collectParams;
    /**
     * Once created, this stays one list instance for the fragment's life; it is cleared and
     * refilled but never replaced.
     */
    private ArrayList<OrderSaleCollectOriginal.OrderSaleCollectContent> contents;
    private OrderSaleCollectAdapter adapter;
    /**
     * Holds the month picked under request 1 until the confirm dialog returns request 3, because
     * that result does not carry the month.
     */
    private String selectedMonth = "";

    /**
     * Defaults are set when the fragment is constructed, and endDate is today in yyyy-MM-dd. Type
     * 01 is paired with the 出库 label, so a type and its name must change together.
     */
    private String startDate = MyDateUtil.getDefaultStartDate(1);
    private String endDate = MyDateUtil.formatDate(new Date(), "yyyy-MM-dd");
    private String statisticType = "01";
    private String statisticTypeName = "出库";
    private String manNameId = "";
    private String manName = "";
    private String customerId = "";
    private String customerName = "";
    private String ifBillAll = "";
    private String ifBillAllName = "";

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setBack(true);
        setTitleCustom(R.string.order_collect_list);
        // A snapshot of the defaults. Only the search result under request 0 replaces it, and
        // applyCollectParams then copies it back into the fields.
        collectParams = new OrderCollectContent(startDate, endDate, statisticType, statisticTypeName, manNameId, manName, customerId, customerName, ifBillAll, ifBillAllName);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        mListview.setDividerHeight(0);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        inflater.inflate(R.menu.menu_order_collect, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
                if (NavUtils.getParentActivityName(getActivity()) != null)
                    NavUtils.navigateUpFromSameTask(getActivity());
                break;

            case R.id.menu_item_collect:
                // The month dialog reports back through setTargetFragment with request code 1,
                // handled in onActivityResult.
                DialogFragment dialogFragment = BaseMonthTimeDialogFragment.newInstance(MyDateUtil.getDefaultMonth(1), "请选择要汇总的月份");
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                dialogFragment.setTargetFragment(OrderSaleCollectFragment.this, 1);
                dialogFragment.show(fragmentManager, "");
                break;

            case R.id.menu_item_query:
                Intent searchIntent = new Intent(getActivity(), SearchOrderSaleCollectActivity.class);
                // The search screen gets the current filters. It must return its choice under the
                // OrderSaleCollectFragment key that request 0 reads, which differs from this
                // outgoing key.
                searchIntent.putExtra("com.velvenor.managesystem.ui.SearchOrderSaleCollectFragment.EXTRA_VLAUE", collectParams);
                startActivityForResult(searchIntent, 0);
                break;

            case R.id.menu_item_contract:
                Intent intent = new Intent(getActivity(), OrderCountListActivity.class);
                intent.putExtra("com.velvenor.managesystem.ui.OrderCountListFragment.EXTRA_VLAUE", collectParams);
                // Request code 2 has no branch in onActivityResult, so a result from that screen
                // changes nothing here.
                startActivityForResult(intent, 2);
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public String getUrl()
    {
        return "/velvenorUI/inSalesManagement/standard/stockManage/rMaterialInOrOutStatistic/getList_andriod.ht";
    }

    @Override
    public HashMap<String, String> getparameters()
    {
        HashMap<String, String> params = new HashMap<>();
        // Asks for page 1 with up to 1000 rows and isPaging 0. manNameId is not sent; only manName
        // goes out, as appManName.
        params.put("curPage", "1");
        params.put("pageSize", "1000");
        params.put("isPaging", "0");
        params.put("ifContainSendNum", "1");
        params.put("memberCode", mCurrentUser.getMemberCode());
        params.put("statisticType", statisticType);
        params.put("customerId", customerId);
        params.put("beginappDate", startDate);
        params.put("endappDate", endDate);
        params.put("ifBillAll", ifBillAll);
        params.put("appManName", manName);
        params.put("orderField", "order_no");
        params.put("orderSeq", "desc");
        return params;
    }

    @Override
    public void resolveResponse(String response)
    {
        Gson gson = new Gson();
        OrderSaleCollectOriginal originCollect = gson.fromJson(response, OrderSaleCollectOriginal.class);
        ArrayList<OrderSaleCollectOriginal.OrderSaleCollectContent> items = originCollect.getRows();

        // A missing rows field gives an empty list, which clears the shown rows.
        if (contents == null)
            contents = new ArrayList<>();
        contents.clear();
        if (items != null)
            contents.addAll(items);
        showCollectList(contents);
    }

    private void showCollectList(ArrayList<OrderSaleCollectOriginal.OrderSaleCollectContent> items)
    {
        // On later calls items is not handed to the existing adapter. The refresh depends on items
        // being the same contents list the adapter was built with, and both callers pass contents.
        if (adapter == null)
            adapter = new OrderSaleCollectAdapter(mActivity, items);

        setListAdapter(adapter);
        ((OrderSaleCollectAdapter)getListAdapter()).notifyDataSetChanged();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id)
    {
        // Position is one past the contents index, so position 1 opens item 0. The statistic type
        // is sent along so the detail screen knows the current type.
        OrderSaleCollectOriginal.OrderSaleCollectContent item = contents.get(position - 1);
        Intent intent = new Intent(getActivity(), DetailOrderColletActivity.class);
        intent.putExtra("com.velvenor.managesystem.ui.DetailOrderColletFragment.EXTRA_VLAUE", item);
        intent.putExtra("com.velvenor.managesystem.ui.DetailOrderColletFragment.EXTRA_TYPE", statisticType);
        startActivity(intent);
        super.onListItemClick(l, v, position, id);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Results that are not RESULT_OK are ignored entirely, including the superclass call,
        // which runs only inside this branch.
        if (resultCode == Activity.RESULT_OK)
        {
            if (requestCode == 0)
            {
                collectParams = (OrderCollectContent)data.getSerializableExtra("com.velvenor.managesystem.ui.OrderSaleCollectFragment.EXTRA_VLAUE");
                applyCollectParams(collectParams);
                // volleyPost reloads with the fields just copied, since getparameters reads those
                // fields rather than collectParams.
                volleyPost();
            }
            if (requestCode == 1) // 选择月份后弹出确认框
            {
                Date date = (Date)data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date");
                // Only year and month are kept, in the yyyy-MM form that requestStatistic sends as
                // monthDate.
                selectedMonth = MyDateUtil.dateToString(date, "yyyy-MM");
                DialogFragment dialogFragment2 = BaseConfirmDialogFragment.newInstance(R.string.order_count_hint, R.string.restart_title);
                FragmentManager fragmentManager2 = getActivity().getSupportFragmentManager();
                // 设置请求码3
                dialogFragment2.setTargetFragment(OrderSaleCollectFragment.this, 3);
                dialogFragment2.show(fragmentManager2, "");
            }
            if (requestCode == 3) // 弹出确认框点击确定
            {
                // selectedMonth still holds the value stored under request 1.
                requestStatistic(selectedMonth);
            }

            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Copies every filter from c into the fields, including manNameId, which the list request does
     * not send.
     */
    private void applyCollectParams(OrderCollectContent c)
    {
        startDate = c.getStartDate();
        endDate = c.getEndDate();
        statisticType = c.getStatisticType();
        statisticTypeName = c.getStatisticTypeName();
        manNameId = c.getManNameId();
        manName = c.getManName();
        customerName = c.getCustomerName();
        customerId = c.getCustomerId();
        ifBillAll = c.getIfBillAll();
        ifBillAllName = c.getIfBillAllName();
    }

    // 确认后发送数据进行汇总
    private void requestStatistic(String dateStr)
    {
        // The full URL comes from ApiConst.buildUrl, and the request is posted directly through
        // the activity rather than through getUrl and getparameters.
        String url = ApiConst.buildUrl("/velvenorUI/inSalesManagement/standard/stockManage/rMaterialInOrOutStatistic/statistic_andriod.ht");
        HashMap<String, String> params = new HashMap<>();
        // Sends monthDate in place of the list's date range, together with the current type and
        // customer filters but no handler name.
        params.put("isSearch", "1");
        params.put("memberCode", mCurrentUser.getMemberCode());
        params.put("monthDate", dateStr);
        params.put("statisticType", statisticType);// 汇总类型
        params.put("customerId", customerId);
        params.put("customerName", customerName);
        params.put("ifContainSendNum", "1");

        MyUtils.showLoading(getActivity());
        mActivity.volleyPost(url, params, new VolleyResponse()
        {
            @Override
            public void onVolleyResponse(String response) throws JSONException
            {
                // Loading is hidden in both the success and the error path.
                MyUtils.hideLoading();
                // Handled the same way as in resolveResponse, so the list shows the collection
                // result in place of the filtered rows.
                Gson gson = new Gson();
                OrderSaleCollectOriginal originCollect = gson.fromJson(response, OrderSaleCollectOriginal.class);
                ArrayList<OrderSaleCollectOriginal.OrderSaleCollectContent> items = originCollect.getRows();

                if (contents == null)
                    contents = new ArrayList<>();
                contents.clear();
                if (items != null)
                    contents.addAll(items);
                showCollectList(contents);
            }

            @Override
            public void onVolleyError(VolleyError error)
            {
                MyUtils.hideLoading();
                // On error the rows already shown stay as they were.
                ToastUtil.showRes(R.string.wrong_data);
            }
        });
    }
}
