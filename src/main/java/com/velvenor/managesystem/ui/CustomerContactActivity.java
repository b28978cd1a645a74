/*
 * Opens a contact screen built from the intent's extras and keeps the customer need current.
 * createFragment reads the type, need id, contact and need, then delegates to
 * createContactFragment, which subclasses can override to supply another fragment. When the
 * fragment reports a changed need, it is stored here and passed on to CustomerContactListFragment.
 */
package com.velvenor.managesystem.ui;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.CustomerContact;
import com.velvenor.managesystem.entity.CustomerNeed;

public class CustomerContactActivity extends SingleFragmentActivity
        implements CustomerContactFragment.CallBack {
    private CustomerNeed customerNeed;

    @Override
    protected Fragment createFragment() {
        Intent intent = getIntent();
        // Type defaults to 0 when the extra is absent.
        int type = intent.getIntExtra("com.velvenor.managesystem.ui.EXTRA_TYPE", 0);
        String needId = intent.getStringExtra("com.velvenor.managesystem.ui.EXTRA_NEED_ID");
        CustomerContact contact = (CustomerContact) intent.getSerializableExtra("com.velvenor.managesystem.ui.EXTRA_CONSTOMER_CONTACT");
        customerNeed = (CustomerNeed)intent.
                getSerializableExtra("com.velvenor.managesystem.ui.CustomerContactFragment.EXTRA_CUSTOMER_NEED");
        return createContactFragment(type,needId,contact,customerNeed);
    }

    protected Fragment createContactFragment(int type, String needId, CustomerContact contact, CustomerNeed customerNeed) {
        return CustomerContactFragment.newInstance(contact, type, needId,customerNeed);
    }


    @Override
    public void onCustomerNeedChanged(CustomerNeed customerNeed) {
        this.customerNeed = customerNeed;
        CustomerContactListFragment.setCustomerNeed(this.customerNeed);
    }
}
