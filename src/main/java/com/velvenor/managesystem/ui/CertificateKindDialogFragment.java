/*
 * Dialog listing CertificateKindBean items passed in at creation, showing each item's name in a
 * TextView. newInstance stores the list in the arguments, onCreate reads it back into kinds, and
 * initData hands that list to the base class.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.velvenor.managesystem.base.BaseArrayCallBackDialogFragment;
import com.velvenor.managesystem.entity.CertificateNoContent;

import java.util.ArrayList;

public class CertificateKindDialogFragment extends BaseArrayCallBackDialogFragment {
    private ArrayList<CertificateNoContent.CertificateKindBean> kinds;

    @Override
    public void bindData(Object data, TextView text) {
        // Every item must be a CertificateKindBean; any other type throws ClassCastException here.
        CertificateNoContent.CertificateKindBean kind = (CertificateNoContent.CertificateKindBean) data;
        showKindName(kind, text);

    }

    public static CertificateKindDialogFragment newInstance(ArrayList<CertificateNoContent.CertificateKindBean> kinds) {
        // A null list yields no fragment, so callers must check for null before showing it.
        if (kinds == null) return null;

        Bundle args = new Bundle();
        args.putSerializable("com.velvenor.intelligentFarmbyWJ.base.BaseArrayDialogFragment.EXTRA_VALUE", kinds);

        CertificateKindDialogFragment fragment = new CertificateKindDialogFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected ArrayList<CertificateNoContent.CertificateKindBean> initData() {
        return kinds;
    }

    public void showKindName(CertificateNoContent.CertificateKindBean accountoper, TextView accountoperCodes) {
        accountoperCodes.setText(accountoper.getName());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so that kinds is already set when the base class runs its own
        // creation. The key must match the one used in newInstance.
        kinds = (ArrayList<CertificateNoContent.CertificateKindBean>) getArguments()
                .getSerializable("com.velvenor.intelligentFarmbyWJ.base.BaseArrayDialogFragment.EXTRA_VALUE");
        super.onCreate(savedInstanceState);
    }

}
