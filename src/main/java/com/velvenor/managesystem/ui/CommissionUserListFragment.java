/*
 * Lists every person's commission settlement for one contract. initData takes the contract from
 * mBaseParams and builds the adapter over commissions, and initView attaches it. getUrl and
 * getparameters describe the request by contract code, and resolveResponse refills commissions in
 * place. The fragment is also the adapter's callback for commission taps.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velvenor.managesystem.adapter.PersonalCommissionAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.base.BaseOriginal;
import com.velvenor.managesystem.entity.RContractWacc;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 多人提成的合同: 列出同一合同下每个人的提成结算, 与个人提成列表同样的行。
 */
public class CommissionUserListFragment extends BaseListFragment implements PersonalCommissionAdapter.Callback {
    private final ArrayList<RContractWacc> commissions = new ArrayList<>();
    private PersonalCommissionAdapter adapter;
    private RContractWacc contract;

    @Override
    public void initData() {
        super.initData();
        setBack(true);
        setTitleCustom(R.string.commissionUserList);
        // Any item that is not an RContractWacc, null included, falls back to an empty contract,
        // so the later getters always have an object to call.
        contract = mBaseParams.getItem() instanceof RContractWacc ? (RContractWacc) mBaseParams.getItem() : new RContractWacc();
        // Built here over commissions, so initView only attaches it and resolveResponse only has
        // to refresh it.
        adapter = new PersonalCommissionAdapter(mActivity, commissions, this);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        // A divider height of zero removes the spacing line between rows.
        mListview.setDividerHeight(0);
        setListAdapter(adapter);
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/oaManagement/standard/oaManagement/rContractWacc/getListMobile.ht";
    }

    /**
     * All settlements of the contract, whoever they belong to.
     */
    @Override
    public HashMap<String, String> getparameters() {
        ParamsNotEmpty params = new ParamsNotEmpty();
        params.put("contractCode", contract.getContractCode());
        params.put("memberCode", mCurrentUser.getMemberCode());
        return params.getParams();
    }

    @Override
    public void resolveResponse(String response) {
        BaseOriginal<RContractWacc> original = new Gson().fromJson(response,
                new TypeToken<BaseOriginal<RContractWacc>>() {
                }.getType());
        // A null reply or null rows leaves the list empty.
        commissions.clear();
        if (original != null && original.getRows() != null) {
            commissions.addAll(original.getRows());
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * The rows already are the users of this contract, so the multi-commission label opens nothing.
     */
    @Override
    public void onCommissionClick(RContractWacc contractWacc) {
    }
}
