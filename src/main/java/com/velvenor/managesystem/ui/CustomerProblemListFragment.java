/*
 * Shows the customer problems of the current user's member as a list and lets the user narrow it
 * or open one. getUrl and getparameters describe the list request, whose parameters are the member
 * code and the four filter fields of query. resolveResponse parses the result/rows envelope into
 * mItems and sets a new adapter. The query menu item hands query to the query screen, and
 * onActivityResult takes back the edited query and posts again. A tapped row opens that problem's
 * handling records with its id and status.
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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velvenor.managesystem.adapter.CustomerProblemListAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.base.BaseOriginal;
import com.velvenor.managesystem.entity.CustomerProblem;
import com.velvenor.managesystem.entity.ExtraValueContent;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Lists the customer problems of the user's member. Tapping one lists its handling records, with
 * the problem's status as the main status. 查询 filters it by CustomerProblemQueryFragment's status,
 * registration period, customer and contract.
 */
public class CustomerProblemListFragment extends BaseListFragment {
    /**
     * Key under which the tapped problem's data status goes to the handling-record screen as its
     * main status.
     */
    public static final String EXTRA_MAINSTATUS = "com.velvenor.managesystem.ui.CustomerProblemListFragment.EXTRA_MAINSTATUS";
    /** The query's key, both ways: CustomerProblemQueryFragment reads and answers it. */
    public static final String EXTRA_QUERY = "com.velvenor.managesystem.ui.CustomerProblemQueryFragment.EXTRA_CONTENT";
    /**
     * Marks a result as coming from the query screen. Other RESULT_OK results, such as from the
     * handling-record screen started with code 0, only reload.
     */
    private static final int REQUEST_QUERY = 1;
    /**
     * Backing list of the adapter; it is cleared and refilled on each successful answer, and list
     * clicks index into it.
     */
    private final ArrayList<CustomerProblem> mItems = new ArrayList<>();
    /**
     * Current filter: it starts empty, is sent with every list request and is replaced by what the
     * query screen returns.
     */
    private ExtraValueContent query = new ExtraValueContent();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBack(true);
        setTitleCustom(R.string.customer_problem);
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/crmManagement/standard/customerManage/customerProblem/appGetList.ht";
    }

    /**
     * Maps the filter fields to request names: extCode1 is the status, extCode2 the registration
     * date, extName3 the customer name and extCode4 the contract id.
     */
    @Override
    public HashMap<String, String> getparameters() {
        ParamsNotEmpty params = new ParamsNotEmpty();
        params.put("memberCode", mCurrentUser.getMemberCode());
        params.put("dataStatus", query.getExtCode1());
        params.put("regDate", query.getExtCode2());
        params.put("customerName", query.getExtName3());
        params.put("contractId", query.getExtCode4());
        return params.getParams();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_query, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_item_query) {
            startActivityForResult(new Intent(getActivity(), CustomerProblemQueryActivity.class).putExtra(EXTRA_QUERY, query),
                    REQUEST_QUERY);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void resolveResponse(String response) {
        BaseOriginal<CustomerProblem> original = new Gson().fromJson(response,
                new TypeToken<BaseOriginal<CustomerProblem>>() {
                }.getType());
        // A null parse, a result other than 1, or missing rows leave the previous items on screen
        // and only show a toast.
        if (original == null || original.getResult() != 1 || original.getRows() == null) {
            ToastUtil.show("获取列表失败");
            return;
        }
        mItems.clear();
        mItems.addAll(original.getRows());
        // A new adapter is set on every load instead of notifying the old one, so the list is
        // rebuilt from mItems.
        setListAdapter(new CustomerProblemListAdapter(mActivity, mItems));
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // The list has one header row before the items.
        int index = position - mListview.getHeaderViewsCount();
        // Taps on header rows give a negative index and are ignored, as is anything past the end
        // of mItems.
        if (index < 0 || index >= mItems.size()) {
            return;
        }
        CustomerProblem problem = mItems.get(index);
        Intent intent = new Intent(getActivity(), CustomerProblemDealListActivity.class);
        // The problem id goes under the handling-record fragment's own key string.
        intent.putExtra("com.velvenor.managesystem.ui.CustomerProblemDealFragment.EXTRA_COMPLAINFAULTID", problem.getId());
        intent.putExtra(EXTRA_MAINSTATUS, problem.getDataStatus());
        // Started for a result so that coming back with RESULT_OK reloads this list.
        startActivityForResult(intent, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK reloads; a cancelled query keeps the old filter and the old list.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_QUERY) {
                // The returned filter replaces the whole old one before the reload, so the new
                // request uses it.
                query = (ExtraValueContent) data.getSerializableExtra(EXTRA_QUERY);
            }
            volleyPost();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
