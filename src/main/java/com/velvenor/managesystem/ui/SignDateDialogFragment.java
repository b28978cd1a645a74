/*
 * Dialog that lists CustomerDialog entries and shows each one by its name, with the entries passed
 * in through the fragment arguments.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.velvenor.managesystem.base.BaseArrayCallBackDialogFragment;
import com.velvenor.managesystem.entity.CustomerDialog;

import java.util.ArrayList;

public class SignDateDialogFragment extends BaseArrayCallBackDialogFragment {
    private ArrayList<CustomerDialog> customers;

    @Override
    public void bindData(Object object, TextView view) {
        CustomerDialog result = (CustomerDialog) object;
        setCustomerText(result, view);
    }

    /**
     * Returns null when given a null list, so callers must check before showing it; otherwise the
     * list is stored under the same key that onCreate reads back.
     */
    public static SignDateDialogFragment newInstance(ArrayList<CustomerDialog> value) {
        Bundle bundle = new Bundle();
        SignDateDialogFragment signDateDialogFragment = null;
        if (value == null) {
            signDateDialogFragment = null;
        } else {
            bundle.putSerializable("com.velvenor.intelligentFarmbyWJ.base.BaseArrayDialogFragment.EXTRA_VALUE", value);
            signDateDialogFragment = new SignDateDialogFragment();
            signDateDialogFragment.setArguments(bundle);
        }
        return signDateDialogFragment;
    }

    @Override
    protected ArrayList<CustomerDialog> initData() {
        return customers;
    }

    public void setCustomerText(CustomerDialog customer, TextView view) {
        view.setText(customer.getName());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so customers is already set from then on and initData hands
        // back this argument list instead of null.
        customers = (ArrayList<CustomerDialog>) getArguments().getSerializable("com.velvenor.intelligentFarmbyWJ.base.BaseArrayDialogFragment.EXTRA_VALUE");
        super.onCreate(savedInstanceState);
    }
}
