/*
 * Hosts an OnlineReceiveOrderListFragment as this screen's single fragment.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class OnlineReceiveOrderListActivity extends SingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
       return new OnlineReceiveOrderListFragment();
    }

}
