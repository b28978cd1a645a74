/*
 * Hosts two pager tabs, a SingleBillListFragment and then a SingleContractListFragment, titled in
 * the same order by the buySellContract and contractList strings that createTitle returns.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.base.BasePagerActivity;
import com.velvenor.managesystem.zhibaoyun.R;

public class ContractChoosePagerActivity extends BasePagerActivity {
    /**
     * Index 0 labels the first fragment and index 1 labels the second.
     */
    private int[] titleIds = {R.string.buySellContract, R.string.contractList};

    @Override
    protected Fragment createFragmentOne() {
        return new SingleBillListFragment();
    }

    @Override
    protected Fragment createFragmentTwo() {
        return new SingleContractListFragment();
    }

    @Override
    protected int[] createTitle() {
        return titleIds;
    }
}
