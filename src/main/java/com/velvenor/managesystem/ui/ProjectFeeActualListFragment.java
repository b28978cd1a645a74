/*
 * Lists one project's actual expenses in pages, with a header checkbox that switches the query key
 * between appobjectId and contractProjectId. initData takes the project row from mBaseParams, and
 * initView adds the checkbox header and its listener. Toggling the box stores the choice, restarts
 * loading from the first page and tells the host activity through Callback, so a sibling page can
 * follow the same filter. resolveResponse appends each page's rows to one list and clears that
 * list when page 1 arrives.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velvenor.managesystem.adapter.ProjectFeeActualAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.base.BaseOriginal;
import com.velvenor.managesystem.entity.ProjectCollectOriginal;
import com.velvenor.managesystem.entity.rExpenseInExpMain;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.widget.CheckLineView;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.HashMap;

public class ProjectFeeActualListFragment extends BaseListFragment {
    private ProjectFeeActualAdapter adapter;
    private ArrayList<rExpenseInExpMain> expenses;
    /**
     * Project row whose id filters the query; it is an empty row when mBaseParams holds something
     * else.
     */
    private ProjectCollectOriginal.ProjectCollectContent collectContent;

    @BindView(R.id.clv_check)
    CheckLineView mClvCheck;
    /**
     * Checkbox state; it is false at start, so the first query uses contractProjectId.
     */
    private boolean onlyProjectFee;
    /**
     * Host activity, set in onAttach and cleared in onDetach.
     */
    public Callback callback;
    @Override
    public void initData() {
        super.initData();
        setIsPaging(true);
        // Falls back to a new empty row when the item is missing or of another type, so
        // getparameters always has a row to call getId on.
        collectContent = mBaseParams.getItem() instanceof ProjectCollectOriginal.ProjectCollectContent ?
                (ProjectCollectOriginal.ProjectCollectContent) mBaseParams.getItem() : new ProjectCollectOriginal().new ProjectCollectContent();
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        setTitleCustom("实际费用");
        // The header is inflated without a parent and bound here, so mClvCheck exists before its
        // listener is set.
        View headerView = mActivity.getLayoutInflater().inflate(R.layout.header_checkline, null, false);
        ButterKnife.bind(this, headerView);
        mClvCheck.setTextTitle("仅查询费用归属为本项目的花费");
        mClvCheck.getCbCheck().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                onlyProjectFee = b;
                // Reloads from page 1 before notifying the host; callback must be set, which holds
                // between onAttach and onDetach.
                refreshFromTop();
                callback.onFilterChanged(b);
            }
        });
        mListview.addHeaderView(headerView);
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/oaManagement/standard/inExpManage/rExpenseInExpMain/getCostQuery.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        // Exactly one of the two id keys is sent, chosen by the checkbox state.
        ParamsNotEmpty params = new ParamsNotEmpty();
        if (onlyProjectFee)
            params.put("appobjectId", collectContent.getId());
        else
            params.put("contractProjectId", collectContent.getId());
        params.put("memberCode", mCurrentUser.getMemberCode());
        return params.toMap();
    }

    @Override
    public void resolveResponse(String url) {
        BaseOriginal<rExpenseInExpMain> collectOriginal = new Gson().fromJson(url, new TypeToken<BaseOriginal<rExpenseInExpMain>>() {
        }.getType());
        if (expenses == null) {
            expenses = new ArrayList<>();
        }
        // The adapter is created once and keeps the same expenses list, so later pages need only
        // notifyDataSetChanged.
        if (adapter == null) {
            adapter = new ProjectFeeActualAdapter(mActivity, expenses);
            setListAdapter(adapter);
        }
        // A page-1 reply, such as the one after a toggle, drops the old rows before adding; later
        // pages append.
        if (isPaging() && getCurrentPage() == 1) {
            expenses.clear();
        }
        expenses.addAll(collectOriginal.getRows());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must implement Callback or this cast throws ClassCastException;
        // ProjectFeeActualPagerActivity implements it.
        callback = (Callback) getActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callback = null;
    }

    public interface Callback{
        void onFilterChanged(boolean onlyProjectFee);
    }
}
