/*
 * Hosts the property detail screen, reading the DefineProperty that the child list put in the
 * intent and passing it to the fragment's newInstance.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.DefineProperty;

public class CompanyEventsChildActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        DefineProperty property =
                (DefineProperty)getIntent().getSerializableExtra(CompanyEventsChildDetailFragment.extraValue);
        return CompanyEventsChildDetailFragment.newInstance(property);
    }
}
