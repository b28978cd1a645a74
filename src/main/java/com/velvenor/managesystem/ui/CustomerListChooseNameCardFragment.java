/*
 * Narrows the inherited customer choice list to a customer name filter, taking that name from the
 * screen parameters. initData falls back to an empty parameter object when none of this type was
 * passed, so getparameters can always read a name. The request sends ifCanShare "T", where
 * CustomerListFragment sends "F".
 */
package com.velvenor.managesystem.ui;

import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.CustomerListChooseNameCardParams;
import com.velvenor.managesystem.utils.ParamsNotEmpty;

import java.util.HashMap;

public class CustomerListChooseNameCardFragment extends CustomerListChooseFragment {
    private CustomerListChooseNameCardParams nameCardParams;

    @Override
    public void initData() {
        super.initData();
        if (mBaseParams instanceof CustomerListChooseNameCardParams) {
            nameCardParams = (CustomerListChooseNameCardParams) mBaseParams;
        } else {
            nameCardParams = new CustomerListChooseNameCardParams();
        }
    }

    @Override
    public HashMap<String, String> getparameters() {
        ParamsNotEmpty params = new ParamsNotEmpty();
        params.put("memberCode", CurrentUser.newInstance(getActivity()).getMemberCode());
        params.put("customerName", nameCardParams.getCustomerName());
        params.put("ifCanShare", "T");
        return params.getParams();
    }

}
