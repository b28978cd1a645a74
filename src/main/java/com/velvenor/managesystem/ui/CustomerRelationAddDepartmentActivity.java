/*
 * Creates CustomerRelationAddDepartmentFragment from the DepartMentList in the launch intent, read
 * under the extra_department key. If the extra is missing, null is passed on to newInstance.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.CustomerRelationKeyDepartment;

public class CustomerRelationAddDepartmentActivity extends SingleFragmentActivity
{
    @Override protected Fragment createFragment()
    {
        CustomerRelationKeyDepartment.DepartMentList content =
            (CustomerRelationKeyDepartment.DepartMentList) getIntent().getSerializableExtra("com.velvenor.managesystem.ui.extra_department");
            return CustomerRelationAddDepartmentFragment.newInstance(content);
    }
}
