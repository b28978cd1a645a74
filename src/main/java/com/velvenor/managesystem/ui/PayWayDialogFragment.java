/*
 * Shows a list of PayWay entries in a callback dialog, with each row labelled by its name.
 * newInstance stores the list in the arguments, onCreate reads it back into payWays before the
 * base onCreate runs, and initData hands it to the base class.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.velvenor.managesystem.base.BaseArrayCallBackDialogFragment;
import com.velvenor.managesystem.entity.PayWay;

import java.util.ArrayList;

public class PayWayDialogFragment extends BaseArrayCallBackDialogFragment
{
    private ArrayList<PayWay> payWays;

    @Override
    public void bindData(Object bean, TextView v)
    {
        bindPayWay((PayWay)bean, v);
    }

    public static PayWayDialogFragment newInstance(ArrayList<PayWay> payWays)
    {
        if (payWays == null)
        {
            // A null list gives no dialog at all, so callers have to check the result before
            // showing it.
            return null;
        }
        else
        {
            Bundle b = new Bundle();
            b.putSerializable("com.velvenor.intelligentFarmbyWJ.base.BaseArrayDialogFragment.EXTRA_VALUE", payWays);
            PayWayDialogFragment fragment = new PayWayDialogFragment();
            fragment.setArguments(b);
            return fragment;
        }
    }

    @Override
    protected ArrayList<PayWay> initData()
    {
        return payWays;
    }

    public void bindPayWay(PayWay payWay, TextView tv)
    {
        tv.setText(payWay.getName());
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Read before super.onCreate, so payWays is already set if the base class calls initData
        // from its own onCreate.
        payWays = (ArrayList<PayWay>) getArguments()
                .getSerializable("com.velvenor.intelligentFarmbyWJ.base.BaseArrayDialogFragment.EXTRA_VALUE");
        super.onCreate(savedInstanceState);
    }
}
