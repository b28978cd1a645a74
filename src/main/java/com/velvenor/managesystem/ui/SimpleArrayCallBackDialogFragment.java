/*
 * Offers a list of selectable objects in the base array dialog and shows each one by its name.
 * newInstance stores the list in the arguments, and onCreate reads it back into items before the
 * base onCreate runs. initData then hands that same list to the base class.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.velvenor.managesystem.base.BaseArrayCallBackDialogFragment;
import com.velvenor.managesystem.base.BaseSelectObject;

import java.util.ArrayList;

public class SimpleArrayCallBackDialogFragment extends BaseArrayCallBackDialogFragment {
    private ArrayList<BaseSelectObject> items;
    @Override
    public void bindData(Object item,TextView view) {
        setItemText((BaseSelectObject)item,view);
    }

    public static SimpleArrayCallBackDialogFragment newInstance(ArrayList<BaseSelectObject> items) {
        // A null list yields no fragment at all, so callers receive null instead of an instance.
        if (items == null) return null;
        Bundle args = new Bundle();
        args.putSerializable("com.velvenor.intelligentFarmbyWJ.base.BaseArrayDialogFragment.EXTRA_VALUE", items);
        SimpleArrayCallBackDialogFragment fragment = new SimpleArrayCallBackDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected ArrayList<BaseSelectObject> initData() {
        return items;
    }

    public void setItemText(BaseSelectObject item, TextView textView) {
        textView.setText(item.getName());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // items is assigned before super.onCreate, so the list is already in place if the base
        // class calls initData during its own onCreate.
        items = (ArrayList)getArguments().getSerializable("com.velvenor.intelligentFarmbyWJ.base.BaseArrayDialogFragment.EXTRA_VALUE");
        super.onCreate(savedInstanceState);
    }
}
