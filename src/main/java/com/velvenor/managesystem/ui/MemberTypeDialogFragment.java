/*
 * Gives the base array callback dialog two fixed choices, each pairing a label with a code
 * ("farmMember", "dealerMember"). Each choice is displayed as its name in a TextView.
 */
package com.velvenor.managesystem.ui;

import android.widget.TextView;

import com.velvenor.managesystem.base.BaseArrayCallBackDialogFragment;
import com.velvenor.managesystem.base.BaseSelectObject;

import java.util.ArrayList;

public class MemberTypeDialogFragment extends BaseArrayCallBackDialogFragment
{
    @Override
    public void bindData(Object o, TextView view)
    {
        // Every item must be a BaseSelectObject, since initData supplies only those; any other
        // type fails the cast.
        bindItemView((BaseSelectObject) o, view);

    }

    @Override
    protected ArrayList<BaseSelectObject> initData()
    {
        ArrayList<BaseSelectObject> list = new ArrayList<>();
        list.add(new BaseSelectObject("下级农机组织", "farmMember"));
        list.add(new BaseSelectObject("下级经销商", "dealerMember"));
        return list;
    }

    public void bindItemView(BaseSelectObject object, TextView view)
    {
        view.setText(object.getName());
    }
}
