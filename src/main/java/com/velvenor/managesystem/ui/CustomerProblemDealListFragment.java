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
import com.google.gson.reflect.TypeToken;
import com.velvenor.managesystem.adapter.CustomerProblemDealListAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.base.BaseOriginal;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CustomerProblem;
import com.velvenor.managesystem.entity.CustomerProblemDeal;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Lists the handling records (deals) of the customer problem that the screen's intent names. Adding
 * opens a new deal and tapping one reopens it, both in CustomerProblemDealActivity with the
 * problem's id and status; a RESULT_OK reply reloads the list and is handed on to the problem list.
 */
public class CustomerProblemDealListFragment extends BaseListFragment {
    private final ArrayList<CustomerProblemDeal> mItems = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBack(true);
        setTitleCustom(R.string.customer_problem_deal);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_add, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_item_add) {
            open(null);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/customerRelationship/standard/customer/rComplainFaultDealSub/getListForAndriod.ht";
    }

    /**
     * The server filters the deals by their problem's id.
     */
    @Override
    public HashMap<String, String> getparameters() {
        HashMap<String, String> params = new HashMap<>();
        params.put("complainFaultId", getActivity().getIntent().getStringExtra(
                "com.velvenor.managesystem.ui.CustomerProblemDealFragment.EXTRA_COMPLAINFAULTID"));
        return params;
    }

    @Override
    public void resolveResponse(String response) {
        BaseOriginal<CustomerProblemDeal> original = new Gson().fromJson(response,
                new TypeToken<BaseOriginal<CustomerProblemDeal>>() {
                }.getType());
        if (original == null || original.getResult() != 1 || original.getRows() == null) {
            ToastUtil.show("获取列表失败");
            return;
        }
        mItems.clear();
        mItems.addAll(original.getRows());
        setListAdapter(new CustomerProblemDealListAdapter(mActivity, mItems));
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        int index = position - mListview.getHeaderViewsCount();
        if (index >= 0 && index < mItems.size()) {
            open(mItems.get(index));
        }
    }

    /** Opens the deal, or a new one for null, with the problem's id and status that this screen got. */
    private void open(CustomerProblemDeal deal) {
        Intent intent = new Intent(getActivity(), CustomerProblemDealActivity.class);
        intent.putExtras(getActivity().getIntent());
        intent.putExtra("com.velvenor.managesystem.ui.CustomerProblemDealFragment.EXTRA_CONTENT", deal);
        startActivityForResult(intent, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            getActivity().setResult(Activity.RESULT_OK);
            volleyPost();
            readProblemStatus();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * A deal that was submitted or taken back moves its problem on: the problem's status is read
     * again, so that the deals opened next get the status that it has now.
     */
    private void readProblemStatus() {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", getActivity().getIntent().getStringExtra(
                "com.velvenor.managesystem.ui.CustomerProblemDealFragment.EXTRA_COMPLAINFAULTID"));
        String url = ApiConst.getUrl("/velvenorUI/crmManagement/standard/customerManage/customerProblem/appGetList.ht");
        mActivity.volleyPost(url, params, new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) {
                BaseOriginal<CustomerProblem> original = new Gson().fromJson(response,
                        new TypeToken<BaseOriginal<CustomerProblem>>() {
                        }.getType());
                if (original != null && original.getRows() != null && original.getRows().size() == 1) {
                    getActivity().getIntent().putExtra(CustomerProblemListFragment.EXTRA_MAINSTATUS,
                            original.getRows().get(0).getDataStatus());
                }
            }

            @Override
            public void onVolleyError(VolleyError error) {
            }
        });
    }
}
