/*
 * Hosts the staff edit fragment, built from the DepartmentPerson passed serialized in the intent's
 * extra_value extra.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.CustomerRelationDepPerson;

public class CustomerRelationStaffDetailEditActivity extends SingleFragmentActivity
{
    @Override
    protected Fragment createFragment()
    {
        return CustomerRelationStaffDetailEditFragment.newInstance((CustomerRelationDepPerson.DepartmentPerson)getIntent().getSerializableExtra("com.velvenor.managesystem.ui.extra_value"));
    }

}
