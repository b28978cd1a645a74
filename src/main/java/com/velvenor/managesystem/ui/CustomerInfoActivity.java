package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.CustomerMainOriginal;
import com.velvenor.managesystem.zhibaoyun.R;

/**
 * One customer of the customer list: its details, then its key departments and contact persons.
 * The list keeps the customer's id and name as CUSTOMER_ID and CUSTOMER_NAME before opening it.
 */
public class CustomerInfoActivity extends CustomerRelationDepartmentPagerActivity {

    @Override
    protected Fragment createFragmentOne() {
        CustomerMainOriginal.rCustomerMain customer = (CustomerMainOriginal.rCustomerMain) getIntent()
                .getSerializableExtra("com.velvenor.managesystem.ui.EXTRA_VALUE");
        // Type 3 views an existing customer; 1 would be add mode.
        return CustomerDetailFragment.newInstance(customer, 3);
    }

    @Override
    protected Fragment createFragmentTwo() {
        return super.createFragmentOne();
    }

    @Override
    public Fragment createFragmentThree() {
        return super.createFragmentTwo();
    }

    @Override
    protected int[] createTitle() {
        return new int[]{R.string.customer_infor, R.string.customerMainDepartment, R.string.customerContactPerson};
    }
}
