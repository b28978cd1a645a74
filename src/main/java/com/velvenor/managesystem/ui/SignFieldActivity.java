/*
 * Hosts the field sign-in page for the customer passed in the intent, plus a list page of
 * sign-ins. On a completed sign-in it moves to the list page and refreshes it.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.base.BasePagerActivity;
import com.velvenor.managesystem.entity.CustomerMainOriginal;
import com.velvenor.managesystem.zhibaoyun.R;

public class SignFieldActivity extends BasePagerActivity implements SignFieldFragment.Callbacks {

    SignFielListFragment listFragment;
    private int[] titles = {R.string.sign_field, R.string.sign_field_list};

    @Override
    protected Fragment createFragmentOne() {
        // The customer comes from the extra under this key; a missing extra passes null to
        // createWithCustomer.
        CustomerMainOriginal.rCustomerMain rCustomerMain = (CustomerMainOriginal.rCustomerMain) getIntent().getSerializableExtra("com.velvenor.managesystem.ui.CustomerVisitFragment.EXTRA_VALUE");
        return SignFieldFragment.createWithCustomer(rCustomerMain);
    }

    @Override
    protected Fragment createFragmentTwo() {
        listFragment = new SignFielListFragment();
        return listFragment;
    }

    @Override
    protected int[] createTitle() {
        return titles;
    }

    @Override
    public void onSignComplete() {
        setNavigateTo(1);
        // There is no null check here, so this relies on createFragmentTwo having run and set
        // listFragment before any sign-in completes.
        listFragment.refreshList();
    }
}
