/*
 * Loads the expert list for the current user's member code from a fixed server path and shows it
 * as a read-only list without dividers. The experts list is made once and handed to the adapter in
 * initData, so initView's setListAdapter depends on initData having run first. Each response
 * refills that same list and notifies the adapter.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velvenor.managesystem.adapter.SeniorExpertListAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.base.BaseOriginal;
import com.velvenor.managesystem.entity.SeniorExpert;
import com.velvenor.managesystem.utils.ParamsNotEmpty;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 高级专家: 本单位的专家名单, 每行显示姓名、专业和履历, 只供查看。
 */
public class SeniorExpertListFragment extends BaseListFragment {
    private final ArrayList<SeniorExpert> experts = new ArrayList<>();
    private SeniorExpertListAdapter<SeniorExpert> adapter;

    @Override
    public void initData() {
        super.initData();
        adapter = new SeniorExpertListAdapter<>(mActivity, experts);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        mListview.setDividerHeight(0);
        setListAdapter(adapter);
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/intelligentFarmbyWJ/standard/knowledgeMessageManage/seniorExpert/appGetList.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        // The member code of mCurrentUser is the only request parameter.
        return new ParamsNotEmpty().put("memberCode", mCurrentUser.getMemberCode()).getParams();
    }

    @Override
    public void resolveResponse(String response) {
        // The TypeToken keeps the generic row type, so Gson builds SeniorExpert objects for the
        // rows.
        BaseOriginal<SeniorExpert> original = new Gson().fromJson(response, new TypeToken<BaseOriginal<SeniorExpert>>() {
        }.getType());
        // Clearing first makes a reload replace the rows; a null body or null rows leaves the list
        // empty.
        experts.clear();
        if (original != null && original.getRows() != null) {
            experts.addAll(original.getRows());
        }
        adapter.notifyDataSetChanged();
    }
}
