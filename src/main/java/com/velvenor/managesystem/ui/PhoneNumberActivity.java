/*
 * Shows the company contact list as this activity's single fragment, created without arguments.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class PhoneNumberActivity extends SingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        return new CompanyContactListFragment();
    }
}
