/*
 * Multi-choice picker of damage-assessment rows used by LoseListFragment's add action. It loads
 * rows from the assess-damage list endpoint and copies them into the base class's original,
 * displayed and temp lists, which the search over setQueryField's fields works on. When the user
 * confirms a selection, getSelectIntent(ArrayList) joins the chosen ids into the EXTRA_IDS extra
 * that LoseListFragment reads and posts.
 */
package com.velvenor.managesystem.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velvenor.managesystem.adapter.LoseMultiSearchAdapter;
import com.velvenor.managesystem.base.BaseMultiChoiceAdapter;
import com.velvenor.managesystem.base.BaseMultiSearchListFragment;
import com.velvenor.managesystem.base.BaseOriginal;
import com.velvenor.managesystem.entity.WjDeviceAssessDamageSub;
import com.velvenor.managesystem.utils.MyStringUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class LoseMultiSearchListFragment extends BaseMultiSearchListFragment {
    /**
     * Key for the comma-joined id string, equal to "LoseMultiSearchListFragmentEXTRA_IDS".
     */
    public static final String EXTRA_IDS = LoseMultiSearchListFragment.class.getSimpleName() + "EXTRA_IDS";

    @Override
    protected Intent getSelectIntent(Object object) {
        // The single-object variant casts to WjDeviceAssessDamageSub, so any other object type
        // throws ClassCastException.
        return buildSelectIntent((WjDeviceAssessDamageSub) object);
    }

    @Override
    protected BaseMultiChoiceAdapter initAdapter() {
        return createAdapter();
    }


    @Override
    public void onViewCreated(View view, @android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitleCustom("选择");
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    protected String[] setQueryField() {
        // Row fields that the base class matches search text against.
        return new String[]{"deviceName", "totalMoney", "damagePercent", "deviceDesc"};
    }

    protected LoseMultiSearchAdapter createAdapter() {
        // The adapter is given mList, the displayed list, so refills in resolveResponse show up
        // after setAdapter.
        return new LoseMultiSearchAdapter(mActivity, mList, null, true);
    }

    @Override
    protected Intent getSelectIntent(ArrayList list) {
        Intent intent;
        // A null selection gives a null intent rather than an intent with an empty id string.
        if (list == null) {
            intent = null;
        } else {
            intent = new Intent();
            // Joins each item's id field with commas; items with ids 3 and 7 give "3,7".
            String ids = MyStringUtil.joinField(list, "id", ",");
            intent.putExtra(EXTRA_IDS, ids);
        }
        return intent;
    }

    protected Intent buildSelectIntent(WjDeviceAssessDamageSub sub) {
        // Returns an intent with no extras whatever row is passed.
        return new Intent();
    }

    @Override
    public int getSelectMode() {
        return 0;
    }

    @Override
    public String getUrl() {
        // Reads from the parent assess-damage list endpoint, yet the rows are parsed as
        // WjDeviceAssessDamageSub.
        return "/velvenorUI/intelligentFarmbyWJ/standard/WjDeviceCost/wjDeviceAssessDamage/appGetList.ht";
    }

    @Override
    public void resolveResponse(String response) {
        Gson gson = new Gson();
        Type type = new TypeToken<BaseOriginal<WjDeviceAssessDamageSub>>() {
        }.getType();
        BaseOriginal<WjDeviceAssessDamageSub> original = gson.fromJson(response, type);
        ArrayList<WjDeviceAssessDamageSub> items = original.getRows();
        // All three lists get the same rows so that search starts from the full set each time a
        // response arrives.
        mListOriginal.clear();
        mList.clear();
        mListTemp.clear();
        mListOriginal.addAll(items);
        mList.addAll(items);
        mListTemp.addAll(items);
        setAdapter();
    }

}
