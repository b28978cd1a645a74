/*
 * Hosts a single CustomerNeedFragment built from three intent extras: the need, an integer mode
 * that defaults to 0, and the customer row. A missing serializable extra is passed on as null.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.CustomerMainOriginal;
import com.velvenor.managesystem.entity.CustomerNeed;

public class CustomerNeedActivity extends SingleFragmentActivity{
    @Override
    protected Fragment createFragment(){
        int mode=getIntent().getIntExtra("com.velvenor.managesystem.EXTRA_TYPE",0);
        return CustomerNeedFragment.newInstance((CustomerNeed) getIntent().getSerializableExtra("com.velvenor.managesystem.EXTRA_CUSTOMER_NEED"),mode,(CustomerMainOriginal.rCustomerMain)getIntent().getSerializableExtra("com.velvenor.managesystem.CUSTOMERMAIN"));
    }
}
