/*
 * Lists organization units from a tree-data endpoint in a searchable multi-select list and returns
 * the chosen names and codes to the caller. The base class drives the flow: it requests getUrl
 * with getparameters, passes the raw JSON to resolveResponse, searches over the fields from
 * setQueryField and asks getSelectIntent for the result. resolveResponse refills the three shared
 * lists and then calls setAdapter. For a multi-selection, the intent carries the names and the
 * customAttrs values, each joined by commas. The single-object variant returns an empty intent
 * unless a subclass overrides createSelectIntent.
 */
package com.velvenor.managesystem.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.velvenor.managesystem.adapter.DepartmentSearchAdapter;
import com.velvenor.managesystem.base.BaseMultiChoiceAdapter;
import com.velvenor.managesystem.base.BaseMultiSearchListFragment;
import com.velvenor.managesystem.entity.DictionaryTreeContent;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class DepartmentSearchListFragment extends BaseMultiSearchListFragment {
    /**
     * Both keys start with the simple class name, so the name key is
     * "DepartmentSearchListFragmentEXTRA_NAME".
     */
    public static final String EXTRA_NAME_KEY = (DepartmentSearchListFragment.class.getSimpleName() + "EXTRA_NAME");
    public static final String EXTRA_CODE_KEY = (DepartmentSearchListFragment.class.getSimpleName() + "EXTRA_CODE");

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        setTitleCustom(R.string.dept);
    }

    @Override
    protected BaseMultiChoiceAdapter initAdapter() {
        return createAdapter();
    }

    @Override
    protected String[] setQueryField() {
        // Search matches each item's name and extParam fields.
        return new String[]{"name", "extParam"};
    }

    @Override
    protected Intent getSelectIntent(Object obj) {
        return createSelectIntent((DictionaryTreeContent) obj);
    }

    protected DepartmentSearchAdapter createAdapter() {
        // The adapter is given mList, the same list that resolveResponse clears and refills.
        return new DepartmentSearchAdapter(this.mActivity, this.mList, null);
    }

    @Override
    protected Intent getSelectIntent(ArrayList arrayList) {
        Intent intent = new Intent();
        String names = MyStringUtil.joinField(arrayList, "name", ",");
        // The code extra comes from each item's customAttrs field, not from a code field, and uses
        // the same comma separator as the names.
        String codes = MyStringUtil.joinField(arrayList, "customAttrs", ",");
        intent.putExtra(EXTRA_NAME_KEY, names);
        intent.putExtra(EXTRA_CODE_KEY, codes);
        return intent;
    }

    protected Intent createSelectIntent(DictionaryTreeContent dictionaryTreeContent) {
        return new Intent();
    }

    @Override
    public int getSelectMode() {
        return 0;
    }

    @Override
    public String getUrl() {
        return "/ZTree/TreeNodeData/getSubOrgStaffCheckedTree.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        ParamsNotEmpty paramsNotEmpty = new ParamsNotEmpty();
        paramsNotEmpty.put("memCode", this.mCurrentUser.getMemberCode());
        paramsNotEmpty.put("async", String.valueOf(true));
        paramsNotEmpty.put("ifContainStaff", String.valueOf(false));
        // The org styles go as one string of single-quoted values separated by commas; the quotes
        // are part of the value.
        paramsNotEmpty.put("orgStyles", "'001','002','003'");
        return paramsNotEmpty.getParams();
    }

    @Override
    public void resolveResponse(String str) {
        DictionaryTreeContent[] dictionaryTreeContentArr = new Gson().fromJson(str, DictionaryTreeContent[].class);
        if (dictionaryTreeContentArr == null) {
            // Gson returns null for an empty or "null" body, so that case becomes an empty array
            // and the lists below end up empty.
            dictionaryTreeContentArr = new DictionaryTreeContent[0];
        }
        ArrayList arrayList = new ArrayList<>(Arrays.asList(dictionaryTreeContentArr));
        // All three shared lists are cleared first, so a repeated response replaces earlier
        // results instead of adding to them.
        this.mListOriginal.clear();
        this.mList.clear();
        this.mListTemp.clear();
        this.mListOriginal.addAll(arrayList);
        this.mList.addAll(arrayList);
        this.mListTemp.addAll(arrayList);
        setAdapter();
    }
}
