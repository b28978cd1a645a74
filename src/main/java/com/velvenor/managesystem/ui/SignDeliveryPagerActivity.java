/*
 * Hosts the delivery sign-in page and the sign-in list as two pages sharing the same base params.
 * When the sign-in page reports a saved record, the activity switches to the list page and reloads
 * it.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.base.BasePagerActivity;
import com.velvenor.managesystem.zhibaoyun.R;

public class SignDeliveryPagerActivity extends BasePagerActivity implements SignDeliveryDetailFragment.Callbacks{
    private SignDeliveryListFragment listFragment;

    @Override
    protected Fragment createFragmentOne() {
        return BaseFragment.newInstance(mBaseParams, new SignDeliveryDetailFragment());
    }

    @Override
    protected Fragment createFragmentTwo() {
        listFragment = (SignDeliveryListFragment) BaseFragment.newInstance(mBaseParams, new SignDeliveryListFragment());
        return listFragment;
    }

    @Override
    protected int[] createTitle() {
        return new int[]{R.string.deliverySign, R.string.signList};
    }

    @Override
    public void onSignCompleted() {
        setNavigateTo(1);
        // listFragment is set only once createFragmentTwo has run, hence the check before
        // reloading.
        if (listFragment != null) {
            listFragment.volleyPost();
        }
    }
}
