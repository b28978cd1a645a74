/*
 * Shows one project's expenses grouped by category, loaded in pages from the statistics endpoint.
 * initData takes the project id from mBaseParams. The host pager activity switches the query
 * between the appobjectId and contractProjectId keys through setOnlyProjectFee, which reloads from
 * the first page. Each reply's rows are appended to one list held by a single adapter.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velvenor.managesystem.adapter.ProjectFeeActualStatisticsAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.base.BaseOriginal;
import com.velvenor.managesystem.entity.ProjectCollectOriginal;
import com.velvenor.managesystem.entity.rExpenseInExpMain;
import com.velvenor.managesystem.utils.ParamsNotEmpty;

import java.util.ArrayList;
import java.util.HashMap;

public class ProjectFeeActualStatisticsListFragment extends BaseListFragment {
    private ProjectCollectOriginal.ProjectCollectContent collectContent;
    private ArrayList<rExpenseInExpMain> expenses;
    private ProjectFeeActualStatisticsAdapter adapter;
    /**
     * Changed only through setOnlyProjectFee; false selects contractProjectId.
     */
    private boolean onlyProjectFee;

    @Override
    public void initData() {
        super.initData();
        setIsPaging(true);
        // Falls back to a new empty row when the item is missing or of another type, so getId
        // always has a row to read.
        collectContent = mBaseParams.getItem() instanceof ProjectCollectOriginal.ProjectCollectContent ?
                (ProjectCollectOriginal.ProjectCollectContent) mBaseParams.getItem() : new ProjectCollectOriginal().new ProjectCollectContent();
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        setTitleCustom("费用类别统计");
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/oaManagement/standard/inExpManage/rExpenseInExpMain/doStatistic.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        ParamsNotEmpty params = new ParamsNotEmpty();
        if (onlyProjectFee)
            params.put("appobjectId", collectContent.getId());
        else
            params.put("contractProjectId", collectContent.getId());
        params.put("memberCode", mCurrentUser.getMemberCode());
        // Fixed statistic options: the request asks for grouping by CATEGORY_CODE and ascending
        // order by OCCUR_DATE, CERTIFICATE_CODE and PARTY_ID.
        params.put("queryRelation", "0");
        params.put("categoryRecord", "T");
        params.put("orderField", "OCCUR_DATE,CERTIFICATE_CODE,PARTY_ID");
        params.put("orderSeq", "asc");
        params.put("groupByFields", "CATEGORY_CODE");
        return params.toMap();
    }

    @Override
    public void resolveResponse(String url) {
        BaseOriginal<rExpenseInExpMain> costOriginal = new Gson().fromJson(url, new TypeToken<BaseOriginal<rExpenseInExpMain>>() {
        }.getType());
        if (expenses == null) {
            expenses = new ArrayList<>();
        }
        if (adapter == null) {
            adapter = new ProjectFeeActualStatisticsAdapter(mActivity, expenses);
            setListAdapter(adapter);
        }
        // A page-1 reply replaces the rows; later pages are appended.
        if (isPaging() && getCurrentPage() == 1) {
            expenses.clear();
        }
        expenses.addAll(costOriginal.getRows());
        adapter.notifyDataSetChanged();
    }

    public void setOnlyProjectFee(boolean onlyProjectFee) {
        this.onlyProjectFee = onlyProjectFee;
        // Reloads from page 1 so the new key applies to every row.
        refreshFromTop();
    }
}
