/*
 * Shows two pages: the customer's department list, then the staff list with its add menu enabled.
 * The staff page is seeded with a DepartmentPerson holding the current customer's id and name from
 * shared preferences. The titles follow the same order as the two fragments.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.base.BasePagerActivity;
import com.velvenor.managesystem.entity.CustomerPersonParams;
import com.velvenor.managesystem.entity.CustomerRelationDepPerson;
import com.velvenor.managesystem.utils.SharedPreferencesUtil;
import com.velvenor.managesystem.zhibaoyun.R;

public class CustomerRelationDepartmentPagerActivity extends BasePagerActivity
{
    @Override
    protected Fragment createFragmentOne()
    {
        return new CustomerRelationDepartmentListFragment();
    }

    @Override
    protected Fragment createFragmentTwo()
    {
        CustomerPersonParams params=new CustomerPersonParams();
        CustomerRelationDepPerson.DepartmentPerson department=new CustomerRelationDepPerson.DepartmentPerson();
        // The stored customer id goes into the code field, and a missing value defaults to an
        // empty string.
        department.setBlongCustomerCode(SharedPreferencesUtil.getString(this,"CUSTOMER_ID",""));
        department.setBlongCustomerName(SharedPreferencesUtil.getString(this,"CUSTOMER_NAME",""));
        params.setShowAddMenu(true);
        params.setItem(department);
        return CustomerRelationStaffListFragment.newInstance(params,new CustomerRelationStaffListFragment());
    }

    @Override
    protected int[] createTitle()
    {
        // Index 0 labels the department page and index 1 labels the contact page, matching
        // createFragmentOne and createFragmentTwo.
        return new int[]{R.string.customerMainDepartment,R.string.customerContactPerson};
    }

}
