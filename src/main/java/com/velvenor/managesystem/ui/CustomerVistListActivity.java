/*
 * Hosts one contact-list fragment for a customer need, with the action bar titled from the
 * customer_contact string. createFragment reads the need id from the launching intent and hands it
 * to the fragment factory. If that extra is absent, getStringExtra returns null and that null is
 * passed on.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.zhibaoyun.R;

public class CustomerVistListActivity extends SingleFragmentActivity {
    private CustomerContactListFragment contactFragment;
    private String needId = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getSupportActionBar().setTitle(R.string.customer_contact);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected Fragment createFragment() {
        needId = getIntent().getStringExtra("com.velvenor.managesystem.EXTRA_NEED_ID");
        LogUtil.log("needId===" + needId);
        contactFragment = CustomerContactListFragment.newInstanceWithCustomerId(needId);
        return contactFragment;
    }
    
}
