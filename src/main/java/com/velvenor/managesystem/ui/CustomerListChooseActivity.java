package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.CustomerListChooseNameCardParams;

/**
 * Customer picker; the chosen customer comes back as the activity's result. A name card's params
 * open the name card's own picker, which looks for the card's company.
 */
public class CustomerListChooseActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return BaseListFragment.newInstance(mBaseParams, mBaseParams instanceof CustomerListChooseNameCardParams
                ? new CustomerListChooseNameCardFragment() : new CustomerListChooseFragment());
    }
}
