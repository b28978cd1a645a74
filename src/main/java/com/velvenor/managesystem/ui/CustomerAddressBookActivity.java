/*
 * Hosts a CustomerRelationStaffListFragment set up as an address book covering all contacts.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.CustomerPersonParams;

public class CustomerAddressBookActivity extends SingleFragmentActivity
{
    @Override
    protected Fragment createFragment()
    {
        // The flags turn on the call and message menu, customer names on rows, the full contact
        // list and the search menu. This params object, not mBaseParams, is the fragment's input.
        CustomerPersonParams personParams=new CustomerPersonParams();
        personParams.setShowCallAndMessageMenu(true);
        personParams.setShowCustomerName(true);
        personParams.setAllLinkMan(true);
        personParams.setShowSearchMenu(true);
        return CustomerRelationStaffListFragment.newInstance(personParams,new CustomerRelationStaffListFragment());
    }

}
