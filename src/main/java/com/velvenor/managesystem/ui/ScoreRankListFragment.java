/*
 * Shows a paged ranking list whose type, such as month or year, arrives through the arguments and
 * is the only request field. Pulling is enabled in both directions. A reply for page 1 replaces
 * the list, later pages are appended, and an empty page shows the end-of-list toast. The adapter
 * is created once and afterwards only notified, because it holds the same rankList that is changed
 * in place.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.velvenor.managesystem.adapter.ScoreRankListAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.ScoreRank;
import com.velvenor.managesystem.entity.ScoreRankOriginal;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.HashMap;

public class ScoreRankListFragment extends BaseListFragment {
    /**
     * Built from the activity's simple name. newInstance and onCreate both use this key, so they
     * always agree on it.
     */
    private static final String EXTRA_TYPE = ScoreRankListActivity.class.getSimpleName() + "EXTRA_TYPE";
    private String type;
    private ArrayList<ScoreRank> rankList;
    private ScoreRankListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBack(true);
        type = getArguments().getString(EXTRA_TYPE);
        rankList = new ArrayList<>();
        setIsPaging(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // BOTH allows pulling from the start of the list as well as from its end.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            // The home button closes the whole activity, together with both of its pages.
            case android.R.id.home:
                getActivity().finish();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/hrManagement/standard/rdyrewardvaluesum/rDyrewardValueSum/getlistsumrank.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        ParamsNotEmpty paramsNotEmpty = new ParamsNotEmpty();
        paramsNotEmpty.put("type", type);
        return paramsNotEmpty.getParams();
    }

    @Override
    public void resolveResponse(String response) {
        ScoreRankOriginal original = new Gson().fromJson(response, ScoreRankOriginal.class);
        ArrayList<ScoreRank> arrayList = original.getRows();
        if (1 == original.getResult() && original.getRows() != null) {
            // An empty page means there are no more rows: the toast shows, and addAll below adds
            // nothing.
            boolean isLoadAll = arrayList != null && arrayList.size() == 0;
            if (isLoadAll) {
                ToastUtil.show(R.string.that_is_all);
            }
            // Page 1 replaces the list, e.g. after a refresh; page 2 and later pages are appended
            // to it.
            if (isPaging() && getCurrentPage() == 1) {
                rankList.clear();
            }
            rankList.addAll(arrayList);
            // The first successful reply creates the adapter over rankList; later replies only
            // notify it of the in-place changes.
            if (adapter == null) {
                adapter = new ScoreRankListAdapter(getActivity(), rankList, type);
                setListAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        } else {
            ToastUtil.show("获取列表失败");
        }
    }

    @Override
    protected int setCustomLayoutId() {
        return R.layout.header_score_rank;
    }

    @Override
    protected int setCustomtListViewId() {
        return R.id.lv_pullToRefresh;
    }

    public static ScoreRankListFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString(EXTRA_TYPE, type);
        ScoreRankListFragment fragment = new ScoreRankListFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
