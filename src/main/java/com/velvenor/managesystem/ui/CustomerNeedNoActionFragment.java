/*
 * Shows the same screen as CustomerNeedFragment with no options menu, because onCreateOptionsMenu
 * is overridden to add nothing. newNoActionInstance stores the need, the pager index and the
 * customer row under the same keys that CustomerNeedActivity uses for its intent extras, so the
 * pager index takes the place of the mode value.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;

import com.velvenor.managesystem.entity.CustomerMainOriginal;
import com.velvenor.managesystem.entity.CustomerNeed;

public class CustomerNeedNoActionFragment extends CustomerNeedFragment{
    public static CustomerNeedFragment newNoActionInstance(CustomerNeed customerNeed, int pagerIndex, CustomerMainOriginal.rCustomerMain customerMain){
        Bundle args=new Bundle();
        args.putSerializable("com.velvenor.managesystem.EXTRA_CUSTOMER_NEED", customerNeed);
        args.putSerializable("com.velvenor.managesystem.EXTRA_TYPE",pagerIndex);
        args.putSerializable("com.velvenor.managesystem.CUSTOMERMAIN",customerMain);
        CustomerNeedFragment fragment=new CustomerNeedNoActionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

    }
}
