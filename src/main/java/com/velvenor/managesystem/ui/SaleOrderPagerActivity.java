/*
 * Shows one order on two tabs: its detail fragment first and its goods sublist second. Both
 * fragments are built from the BaseParams in the launching intent. The activity acts as the
 * callback for both fragments. After the detail is saved, the goods page gets the saved contract
 * and becomes the visible page. A change on the goods page reloads the detail and marks the result
 * OK, so the calling list refreshes.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.BaseParams;
import com.velvenor.managesystem.entity.rContractListMain;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.zhibaoyun.R;

public class SaleOrderPagerActivity extends TableHeaderPagerActivity implements SaleOrderDetailFragment.Callback, SaleOrderSublListFragment.CallBack {
    private SaleOrderDetailFragment detailFragment;
    private SaleOrderSublListFragment subListFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The parameters are read from the intent before super.onCreate runs. Each fragment
        // factory also reads them again, so it does not depend on this assignment.
        mBaseParams = (BaseParams) getIntent().getSerializableExtra(BaseFragment.EXTRA_PARAMS);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected Fragment createFragmentOne() {
        mBaseParams = (BaseParams) getIntent().getSerializableExtra(BaseFragment.EXTRA_PARAMS);
        this.detailFragment = (SaleOrderDetailFragment) BaseFragment.newInstance(mBaseParams, new SaleOrderDetailFragment());
        return this.detailFragment;
    }

    @Override
    protected Fragment createFragmentTwo() {
        mBaseParams = (BaseParams) getIntent().getSerializableExtra(BaseFragment.EXTRA_PARAMS);
        this.subListFragment = (SaleOrderSublListFragment) BaseListFragment.newInstance(mBaseParams, new SaleOrderSublListFragment());
        return this.subListFragment;
    }

    @Override
    protected void setFixedTitle(boolean hasTitle, String title) {
        // Both arguments are ignored. The title is always fixed and depends only on whether a code
        // is present and whether from is 1 (purchase) or another value (sale).
        super.setFixedTitle(true, !MyStringUtil.isEmpty(mBaseParams.getCode()) ? getString(mBaseParams.getFrom() == 1 ? R.string.buy_register : R.string.sale_register) : getString(mBaseParams.getFrom() == 1 ? R.string.buy_order_register : R.string.sale_order_register));
    }

    @Override
    protected int[] createTitle() {
        // The order matches the fragment factories: the detail page is tab 0 and the goods page is
        // tab 1.
        return new int[]{R.string.order_detail, R.string.goods_detail};
    }

    @Override
    public int getTabType() {
        return 1;
    }

    @Override
    public void onSaveComplete(rContractListMain model, int type) {
        // Nothing happens if the goods page has not been created yet.
        if (this.subListFragment != null) {
            this.subListFragment.setMainContract(model, type);
            // Switch to the goods page
            setNavigateTo(1);
        }
    }

    @Override
    public void onDataChanged() {
        if (this.detailFragment != null && mActivity != null) {
            this.detailFragment.loadDetail();
            // Setting RESULT_OK makes SaleOrderListFragment refresh when this activity returns
            // under request code 1 or 3.
            mActivity.setResult(RESULT_OK);
        }
    }
}
