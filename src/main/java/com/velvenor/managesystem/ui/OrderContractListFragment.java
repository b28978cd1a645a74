/*
 * Shows a list of order contracts as an expandable list grouped by contract code. The list type
 * comes from the base params' `from` value: three named types are checked, and any other value
 * falls through to the fourth branch. onCreate fixes the type, title and default filter. getUrl
 * and getparameters build the request for that type. resolveResponse parses the reply, and
 * refreshAdapter regroups the rows and rebuilds the list. The menu opens the query screen with the
 * shared params, onActivityResult takes back the edited params and posts again, and tapping a row
 * opens its detail screen with the same type.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velvenor.managesystem.adapter.OrderContractAdapter;
import com.velvenor.managesystem.base.BaseExpandableListFragment;
import com.velvenor.managesystem.base.BaseOriginal;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.BaseParams;
import com.velvenor.managesystem.entity.OrderContract;
import com.velvenor.managesystem.entity.OrderContractParams;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.HashMap;

public class OrderContractListFragment extends BaseExpandableListFragment {
    /**
     * Record type copied from the base params in onCreate. It picks the title, URL and request
     * fields, and it is passed to the adapter and to the detail screen.
     */
    private int from;
    /**
     * Filter values shared with the query screen. onActivityResult replaces this object wholesale
     * with the one the query screen returns.
     */
    private OrderContractParams params;
    /**
     * Flat rows from the last accepted reply. After onCreate this list is only cleared and
     * refilled, never reassigned.
     */
    private ArrayList<OrderContract> contracts;
    /**
     * One inner list per distinct contract code, in order of first appearance. These are the
     * groups the adapter shows.
     */
    protected ArrayList<ArrayList<OrderContract>> contractGroups;
    private OrderContractAdapter adapter;
    /**
     * Set in initView. refreshAdapter dereferences it, so a reply must not be handled before the
     * view exists.
     */
    private ExpandableListView listView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBack(true);
        // params has not been set yet when the fragment is first created, so a new
        // OrderContractParams is made here.
        params = ((params instanceof OrderContractParams) ? params : new OrderContractParams());
        from = mBaseParams.getFrom();
        // Any value other than the three checked types gets the last title, the same fallback that
        // getUrl uses.
        if (OrderContractDetailFragment.TYPE_SALE_ORDER == from) {
            setTitleCustom("销售订单查询");
        } else if (OrderContractDetailFragment.TYPE_PURCHASE_ORDER == from) {
            setTitleCustom("采购订单查询");
        } else if (OrderContractDetailFragment.TYPE_SALE_DELIVERY == from) {
            setTitleCustom("销售订货单查询");
        } else {
            setTitleCustom("采购订货单查询");
        }
        // The default filter is the three-month window. The query screen shows the name, and the
        // request sends the code.
        params.setSignDate("recent3Month");
        params.setSignDateName("近三月");//默认近三月
        // The type is stored in params so the query screen can label its fields for sales or
        // purchase.
        params.setFrom(from);
        contracts = new ArrayList<>();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_query, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean b = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().finish();
                break;
            case R.id.menu_item_query:
                // Request code 1 is the one onActivityResult checks to take back the edited
                // params.
                BaseVolleyActivity.newInstance(this, OrderContractQueryActivity.class, params, 1);
                break;
            default:
                b = super.onOptionsItemSelected(item);
            break;
        }
        return b;
    }

    @Override
    public String getUrl() {
        String url;
        if (OrderContractDetailFragment.TYPE_SALE_ORDER == from) {
            url = "/velvenorUI/inSalesManagement/standard/contractManage/rContractDetail/getContractDetailListWithContract.ht";
        } else if (OrderContractDetailFragment.TYPE_PURCHASE_ORDER == from) {
            url = "/velvenorUI/inSalesManagement/standard/contractManage/rContractDetail/getInContractDetailListWithContract.ht";
        } else if (OrderContractDetailFragment.TYPE_SALE_DELIVERY == from) {
            url = "/velvenorUI/inSalesManagement/standard/contractManage/rContractDetail/getIndentContractDetailListWithContract.ht";
        } else {
            url = "/velvenorUI/inSalesManagement/standard/contractManage/rContractDetail/getInIndentContractDetailListWithContract.ht";
        }
        return url;
    }

    @Override
    public HashMap<String, String> getparameters() {
        ParamsNotEmpty paramsNotEmpty = new ParamsNotEmpty();
        paramsNotEmpty.put("signDate", params.getSignDate());
        // The query screen has a single counterparty text field, stored as partaName. It is sent
        // as partaName for the sales types and as partbName for the purchase types.
        if (OrderContractDetailFragment.TYPE_SALE_ORDER == from || OrderContractDetailFragment.TYPE_SALE_DELIVERY == from) {
            paramsNotEmpty.put("partaName", params.getPartaName());
        }
        if (OrderContractDetailFragment.TYPE_PURCHASE_ORDER == from || OrderContractDetailFragment.TYPE_PURCHASE_DELIVERY == from) {
            paramsNotEmpty.put("partbName", params.getPartaName());
        }
        // recordStyle separates order lists from indent lists. A from value outside the four types
        // sends no recordStyle.
        if (OrderContractDetailFragment.TYPE_SALE_ORDER == from || OrderContractDetailFragment.TYPE_PURCHASE_ORDER == from) {
            paramsNotEmpty.put("recordStyle", "order");
        }
        if (OrderContractDetailFragment.TYPE_SALE_DELIVERY == from || OrderContractDetailFragment.TYPE_PURCHASE_DELIVERY == from) {
            paramsNotEmpty.put("recordStyle", "indent");
        }

        paramsNotEmpty.put("materialName", params.getMaterialName());
        paramsNotEmpty.put("payState", params.getPayState());
        paramsNotEmpty.put("ticketState", params.getTicketState());
        // Asks for a single page of up to 1000 rows, so the list has no paging.
        paramsNotEmpty.put("page", "1");
        paramsNotEmpty.put("rows", "1000");
        return paramsNotEmpty.getParams();
    }

    @Override
    public void resolveResponse(String response) {
        Gson gson = new Gson();
        BaseOriginal<OrderContract> original = gson.fromJson(response, new TypeToken<BaseOriginal<OrderContract>>() {
        }.getType());
        // Only a reply whose result is 1 replaces the rows. A null parse or any other result
        // leaves the current list as it is.
        if (null != original && 1 == original.getResult()) {
            contracts.clear();
            contracts.addAll(original.getRows());
            refreshAdapter();
        }
    }

    /**
     * Builds new groups and a new adapter on every call, then expands every group. Group clicks
     * are consumed in initView, so this is the only way groups get opened.
     */
    void refreshAdapter() {
        if (contracts != null) {
            contractGroups = groupByContract(contracts);
            adapter = new OrderContractAdapter(getActivity(), contractGroups, from);
            listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            for (int i = 0; i < contractGroups.size(); i++) {
                listView.expandGroup(i);
            }
        }
    }

    /**
     * Groups rows by contract code in order of first appearance: codes A, B, A give [[row1, row3],
     * [row2]]. Rows with a null or blank code land in no group. The whole list is rescanned for
     * each code. Null or empty input gives an empty list.
     */
    public ArrayList<ArrayList<OrderContract>> groupByContract(ArrayList<OrderContract> homeWorks) {
        ArrayList<ArrayList<OrderContract>> homeWorkParents = new ArrayList<>();
        if (homeWorks == null || homeWorks.size() == 0) {
            return homeWorkParents;
        }
        ArrayList<String> ids = distinctContractCodes(homeWorks);

        for (String id : ids) {//按照id循环遍历
            ArrayList<OrderContract> homeworkChild = new ArrayList<>();//实例化一个子list
            for (int i = 0; i < homeWorks.size(); i++) {
                // Null rows are skipped, and the isEmpty check guards the equals call.
                if (homeWorks.get(i) != null && !MyStringUtil.isEmpty(homeWorks.get(i).getContractCode())
                        && id.equals(homeWorks.get(i).getContractCode())) {//找到与id相同的纪录
                    homeworkChild.add(homeWorks.get(i));
                }
            }
            homeWorkParents.add(homeworkChild);
        }
        return homeWorkParents;
    }

    /**
     * Collects each non-blank code once, keeping first-seen order. The contains check is linear in
     * the number of codes found so far.
     */
    private ArrayList<String> distinctContractCodes(ArrayList<OrderContract> homeWorks) {
        ArrayList<String> contractCodes = new ArrayList<>();
        for (int i = 0; i < homeWorks.size(); i++) {
            String contractCode = homeWorks.get(i).getContractCode();
            if (!MyStringUtil.isBlank(contractCode)) {
                if (!contractCodes.contains(homeWorks.get(i).getContractCode())) {
                    contractCodes.add(contractCode);
                }
            }
        }
        return contractCodes;
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        super.initView(rootView, savedInstanceState);
        listView = (ExpandableListView) getListView();
        // Group headers get no arrow and no divider.
        listView.setGroupIndicator(null);//去掉分组自带的箭头
        listView.setDivider(null);
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                // Returning true consumes the click, so groups stay expanded as refreshAdapter
                // left them.
                return true; //不允许展开和收起
            }
        });
        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition,
                                        long id) {
                // A null child returns false, so the list handles the click itself.
                OrderContract contract = (OrderContract) adapter.getChild(groupPosition, childPosition);
                if (contract == null) {
                    return false;
                }
                // Request code 0 opens the detail screen with the tapped row and the list type.
                // onActivityResult does nothing of its own for code 0.
                BaseVolleyActivity.newInstance(OrderContractListFragment.this, OrderContractDetailActivity.class,
                        new BaseParams().setItem(contract)
                                .setFrom(from), 0);
                return true;
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed result returns before super is called.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 1) {
            // The query screen's params object replaces this one, so later menu opens start from
            // these edited values.
            params = (OrderContractParams) data.getSerializableExtra(BaseQueryFragment.EXTRA_PARAMS);
            volleyPost();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

}
