/*
 * A contact list variant with no add menu, where tapping a row opens CustomerContactCheckActivity.
 * newInstance stores the need under the key the parent's onCreate reads, so the list loads that
 * need's contacts and hands that need on to the opened screen.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;

import com.velvenor.managesystem.entity.CustomerNeed;

public class CustomerContactNoActionListFragment extends CustomerContactListFragment {
    public static CustomerContactListFragment newInstance(CustomerNeed customerNeed) {
        Bundle b = new Bundle();
        b.putSerializable("com.velvenor.managesystem.ui.CustomerContactListFragment.EXTRA_CUSTOMER_NEED", customerNeed);
        CustomerContactListFragment prf = new CustomerContactNoActionListFragment();
        prf.setArguments(b);
        return prf;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    }

    @Override
    protected Class<? extends CustomerContactActivity> getActivityClass() {
        return CustomerContactCheckActivity.class;
    }
}
