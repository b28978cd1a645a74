/*
 * Lists order statistics summed on the server and grouped by a comma-separated field list.
 * newInstance stores an OrderCollectContent in the arguments, and onCreate reads it together with
 * the current user and a default OrderCountQuery that groups by all four dimensions. getparameters
 * builds the request from these, and resolveResponse replaces the rows and shows them through a
 * new OrderCountListAdapter. The menu opens SearchOrderCountActivity with the query and statistic
 * type; its result replaces the query, rebuilds the group-by string and posts again.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.google.gson.Gson;
import com.velvenor.managesystem.adapter.OrderCountListAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.OrderCollectContent;
import com.velvenor.managesystem.entity.OrderCountQuery;
import com.velvenor.managesystem.entity.OrderSaleCollectOriginal;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.HashMap;

public class OrderCountListFragment extends BaseListFragment {
    /**
     * Key for the OrderCollectContent, used both by newInstance for the arguments and by the
     * activity for its intent.
     */
    public static final String EXTRA_VLAUE = "com.velvenor.managesystem.ui.OrderCountListFragment.EXTRA_VLAUE";
    private OrderCollectContent collectContent;
    private ArrayList<OrderSaleCollectOriginal.OrderSaleCollectContent> contentRows;
    private CurrentUser currentUser;
    /**
     * Starts as the four query parts joined, the same string buildGroupByFields would make from
     * the default query built in onCreate.
     */
    private String groupByFields = "APP_MAN_ID,APP_MAN_NAME,CUSTOMER_ID,CUSTOMER_NAME,MATERIAL_NAME,storage_name";
    private OrderCountQuery query;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBack(true);
        setTitleCustom(R.string.order_count_list);
        collectContent = (OrderCollectContent) getArguments().getSerializable(OrderCountListFragment.EXTRA_VLAUE);
        currentUser = CurrentUser.newInstance(getActivity());
        // Each argument is one grouping dimension. buildGroupByFields leaves out any part that is
        // empty.
        query = new OrderCountQuery(
                "APP_MAN_ID,APP_MAN_NAME",
                "CUSTOMER_ID,CUSTOMER_NAME",
                "MATERIAL_NAME",
                "storage_name");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mListview.setDividerHeight(0);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_query, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up navigation runs only when the activity declares a parent; otherwise only
                // super handles the item.
                if (NavUtils.getParentActivityName(getActivity()) != null) {
                    NavUtils.navigateUpFromSameTask(getActivity());
                }
                break;
            case R.id.menu_item_query:
                Intent i = new Intent(getActivity(), SearchOrderCountActivity.class);
                // The search screen gets the current query and statistic type. Request code 0 is
                // the one onActivityResult checks.
                i.putExtra("com.velvenor.managesystem.ui.SearchOrderCountFragment.EXTRA_VLAUE", query);
                i.putExtra("com.velvenor.managesystem.ui.SearchOrderCountFragment.EXTRA_TYPE", collectContent.getStatisticType());
                startActivityForResult(i, 0);
                break;
            default:
                break;
        }
        // super is called for every item, including the two handled above.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/inSalesManagement/standard/stockManage/rMaterialInOrOutStatistic/getSumList_andriod.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        HashMap<String, String> parameters = new HashMap<String, String>();
        parameters.put("memberCode", currentUser.getMemberCode());
        parameters.put("statisticType", collectContent.getStatisticType());
        parameters.put("appManName", collectContent.getManName());
        parameters.put("ifBillAll", collectContent.getIfBillAll());
        parameters.put("customerId", collectContent.getCustomerId());
        parameters.put("beginappDate", collectContent.getStartDate());
        parameters.put("endappDate", collectContent.getEndDate());
        // gropbystr carries the grouping fields, which start as the default string and change only
        // after a search result.
        parameters.put("gropbystr", groupByFields);
        return parameters;
    }

    @Override
    public void resolveResponse(String response) {
        Gson gson = new Gson();
        OrderSaleCollectOriginal contentRoot = gson.fromJson(response, OrderSaleCollectOriginal.class);
        // A null rows list gives an empty display rather than keeping the old rows.
        ArrayList<OrderSaleCollectOriginal.OrderSaleCollectContent> rows = contentRoot.getRows();
        // contentRows is created on the first reply and reused after that.
        if (contentRows == null) {
            contentRows = new ArrayList<>();
        }
        contentRows.clear();
        if (rows != null) {
            contentRows.addAll(rows);
        }
        showContentRows(contentRows);
    }

    private void showContentRows(ArrayList<OrderSaleCollectOriginal.OrderSaleCollectContent> rows) {
        // A new adapter is built for each reply with the statistic type and the current query.
        setListAdapter(new OrderCountListAdapter(mActivity, rows, collectContent.getStatisticType(), query));
        ((OrderCountListAdapter) getListAdapter()).notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 0) {
            // The returned query replaces the old one, and its group-by string is derived before
            // the new post, so the request and the next adapter both use it.
            query = (OrderCountQuery) data.getSerializableExtra("com.velvenor.managesystem.ui.OrderCountListFragment.EXTRA_QUERY");
            groupByFields = buildGroupByFields(query);
            volleyPost();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Joins the non-empty parts in the order app man, customer, material, storage, then drops the
     * trailing comma. With customer set to CUSTOMER_ID,CUSTOMER_NAME, storage set to storage_name
     * and the others empty, the result is CUSTOMER_ID,CUSTOMER_NAME,storage_name. If all four are
     * empty, the result is an empty string.
     */
    private String buildGroupByFields(OrderCountQuery query) {
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(query.getAppMan())) {
            builder.append(query.getAppMan()).append(",");
        }
        if (!TextUtils.isEmpty(query.getCustomer())) {
            builder.append(query.getCustomer()).append(",");
        }
        if (!TextUtils.isEmpty(query.getMaterial())) {
            builder.append(query.getMaterial()).append(",");
        }
        if (!TextUtils.isEmpty(query.getStorage())) {
            builder.append(query.getStorage()).append(",");
        }
        String fields = builder.toString();
        if (fields.endsWith(",")) {
            fields = fields.substring(0, fields.length() - 1);
        }
        return fields;
    }

    /**
     * Puts the content in the fragment arguments so onCreate can read it back, including after the
     * fragment is recreated.
     */
    public static OrderCountListFragment newInstance(OrderCollectContent collectContent) {
        Bundle args = new Bundle();
        args.putSerializable(OrderCountListFragment.EXTRA_VLAUE, collectContent);
        OrderCountListFragment f = new OrderCountListFragment();
        f.setArguments(args);
        return f;
    }
}
