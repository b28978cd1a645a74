/*
 * Hosts a CustomerNeedListFragment for the customer row passed under the EXTRA_VALUE intent key,
 * or for null if the caller left it out.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.CustomerMainOriginal;

public class CustomerNeedListActivity extends SingleFragmentActivity{
    @Override
    protected Fragment createFragment(){
        return CustomerNeedListFragment.newInstance((CustomerMainOriginal.rCustomerMain) getIntent().getSerializableExtra("com.velvenor.managesystem.ui.EXTRA_VALUE"));
    }
}
