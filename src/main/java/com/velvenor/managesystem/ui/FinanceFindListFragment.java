/*
 * Lists FinanceFind records in a pull-to-refresh list, twenty per page, filtered by registration
 * date range, introduction and title. getUrl and getparameters describe the list request, and
 * resolveResponse parses its reply into the items list behind the adapter. Pulling from the top
 * reloads page 1, and pulling from the bottom requests the next page. The query menu opens
 * FinanceFindQueryActivity, whose result replaces the filters and reloads from page 1. Tapping a
 * row opens that record's detail screen.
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
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.velvenor.managesystem.adapter.FinanceFindListAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.ExtraValueContent;
import com.velvenor.managesystem.entity.FinanceFind;
import com.velvenor.managesystem.entity.FinanceFindOriginal;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * 发现
 */
public class FinanceFindListFragment extends BaseListFragment {
    private FinanceFindListAdapter<FinanceFind> adapter;
    private ArrayList<FinanceFind> items;
    /**
     * Used to match the query screen's result in onActivityResult.
     */
    private final int queryRequestCode = 1;
    /**
     * Set back to 1 on a top refresh or a new query, and incremented on each bottom pull.
     */
    private int pageNumber = 1;
    private String beginDate;
    private String endDate;
    private String discoverIntroduction;
    /**
     * Only kept so it can round-trip to the query screen; getparameters does not send it.
     */
    private String extName3;
    private String title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBack(true);
        setTitleCustom(R.string.find);
        items = new ArrayList<>();
        // By default the range runs from three days ago through today, formatted by MyDateUtil.
        beginDate = MyDateUtil.formatDate(MyDateUtil.getDaysAgo(3));
        endDate = MyDateUtil.formatDate(new Date());
        discoverIntroduction = "";
        extName3 = "";
        title = "";
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // BOTH enables pulling from either end, which onRefresh uses to choose between a reload
        // and the next page.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_query, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().finish();
                break;
            case R.id.menu_item_query:
                // Packs the current filters so the query screen opens prefilled. ExtName1 holds
                // the begin date, ExtName2 the end date, ExtCode3 the introduction and ExtName4
                // the title. onActivityResult reads them back with the same mapping.
                ExtraValueContent content = new ExtraValueContent();
                content.setExtName1(beginDate);
                content.setExtName2(endDate);
                content.setExtName3(extName3);
                content.setExtCode3(discoverIntroduction);
                content.setExtName4(title);
                Intent i = new Intent(getActivity(), FinanceFindQueryActivity.class);
                i.putExtra("com.velvenor.managesystem.ui.FinanceFindQueryFragment.EXTRA_CONTENT", content);
                startActivityForResult(i, queryRequestCode);
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/intelligentFarmbyWJ/standard/inExpManage/Cconfigintroduct/getlistforapp.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        HashMap<String, String> params = new HashMap<>();
        params.put("memberCode", CurrentUser.newInstance(getActivity()).getMemberCode());
        // Sent as a string, for example "3" after two bottom pulls; pageSize is fixed at 20.
        params.put("page", pageNumber + "");
        params.put("pageSize", "20");
        params.put("beginregDate", beginDate);
        params.put("endregDate", endDate);
        params.put("discoverIntroduction", discoverIntroduction);
        params.put("title", title);
        return params;
    }

    @Override
    public void resolveResponse(String response) {
        // A reply counts as valid only when its result is "1", ignoring case, and its rows list is
        // non-null; anything else shows a failure toast.
        FinanceFindOriginal result = new Gson().fromJson(response, FinanceFindOriginal.class);
        ArrayList<FinanceFind> listResult = result.getRows();
        if ("1".equalsIgnoreCase(result.getResult()) && result.getRows() != null) {
            // An empty page shows the "that is all" toast but still continues, so an empty page 1
            // clears the list.
            if (listResult != null && listResult.size() == 0) {
                ToastUtil.show(R.string.that_is_all);
            }
            // Page 1 replaces the list and later pages append to it. For example, two full pages
            // leave 40 items.
            if (pageNumber == 1) {
                items.clear();
            }
            items.addAll(result.getRows());
            // The adapter is created once over the items list. Later replies change that same list
            // in place, so only notifyDataSetChanged is needed.
            if (adapter == null)
            {
                adapter = new FinanceFindListAdapter<FinanceFind>(
                        getActivity(), items);
                setListAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        } else {
            ToastUtil.show("获取列表失败");
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // List positions run one ahead of the adapter's, so position 1 opens adapter item 0.
        FinanceFind financeFind = adapter.getItem(position-1);
        Intent i = new Intent(getActivity(), FinanceFindDetailActivity.class);
        i.putExtra("com.velvenor.managesystem.ui.FinanceFindDetailFragment.EXTRA_CONTENT", financeFind);
        startActivity(i);
        super.onListItemClick(l, v, position, id);
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // A top pull resets to page 1 and a bottom pull advances the page before the same request
        // is sent.
        if (PullToRefreshBase.Mode.PULL_FROM_START == refreshView
                .getCurrentMode()) {
            //刷新
            pageNumber = 1;
        }
        if (PullToRefreshBase.Mode.PULL_FROM_END == refreshView
                .getCurrentMode()) {
            //加载更多
            pageNumber++;
        }
        volleyPost();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled query screen leaves the filters and the list unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case queryRequestCode:
                // Reads the filters back with the same key and field mapping used when opening the
                // query screen.
                ExtraValueContent extraValueContent = (ExtraValueContent) data.getSerializableExtra("com.velvenor.managesystem.ui.FinanceFindQueryFragment.EXTRA_CONTENT");
                beginDate = extraValueContent.getExtName1();
                endDate = extraValueContent.getExtName2();
                discoverIntroduction = extraValueContent.getExtCode3();
                extName3 = extraValueContent.getExtName3();
                title = extraValueContent.getExtName4();
                // Resets to page 1 with the mode at PULL_FROM_START for this request, so
                // resolveResponse clears the old rows. BOTH is restored afterwards.
                mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                pageNumber = 1;
                volleyPost();
                mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
                break;
            default:
                break;
        }
    }
}
