/*
 * Hosts LeaseOrderDetailFragment for one order, passing a LeaseMainList that carries only the id
 * from the inherited mBaseParams.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.LeaseMainList;

public class LeaseOrderDetailActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        LeaseMainList order = new LeaseMainList();
        order.setId(mBaseParams.getId());
        return LeaseOrderDetailFragment.newInstance(order);
    }
}
