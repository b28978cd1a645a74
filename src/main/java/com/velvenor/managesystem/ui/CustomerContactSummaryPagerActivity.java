/*
 * Detail pager opened from the contact summary list: it fills the base pager's two pages with a
 * no-action need view and a no-action contact list.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class CustomerContactSummaryPagerActivity extends CustomerPagerActivity {

    @Override
    protected Fragment createFragmentOne() {
        needFragment = CustomerNeedNoActionFragment.newNoActionInstance(customerNeed, type, customerMain);
        return needFragment;
    }

    @Override
    protected Fragment createFragmentTwo() {
        contactListFragment = CustomerContactNoActionListFragment.newInstance(customerNeed);
        return contactListFragment;
    }

}
