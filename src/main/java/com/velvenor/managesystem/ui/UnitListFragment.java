/*
 * Shows the unit conversions for one material, fetched from the server, in a list without
 * dividers. newInstance stores the material id as an argument. onCreate reads it back and prepares
 * the list that holds the rows, and getparameters sends the id with the member code.
 * resolveResponse parses the paged reply and sets a new adapter over the refilled list each time.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velvenor.managesystem.adapter.MaterialMunitAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.base.BaseOriginal;
import com.velvenor.managesystem.entity.MaterialMunit;
import com.velvenor.managesystem.utils.ParamsNotEmpty;

import java.util.ArrayList;
import java.util.HashMap;

public class UnitListFragment extends BaseListFragment {

    private String materialId;
    private ArrayList<MaterialMunit> mMunits;
    /**
     * Argument key for the material id, built from the class's simple name.
     */
    public static final String EXTRA_CONTENT = UnitListFragment.class.getSimpleName() + "EXTRA_CONTENT";


    public UnitListFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBack(true);
        materialId = getArguments().getString(EXTRA_CONTENT);
        mMunits = new ArrayList<>();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mListview.setDividerHeight(0);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        switch (item.getItemId()) {
            // Home closes the activity and is still passed to the base class for its own handling
            // and return value.
            case android.R.id.home:
                getActivity().finish();
                result = super.onOptionsItemSelected(item);
                break;

            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    public static UnitListFragment newInstance(String materialId) {
        Bundle arguments = new Bundle();
        arguments.putString(EXTRA_CONTENT, materialId);
        UnitListFragment fragment = new UnitListFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/customerRelationship/standard/customer/rUnitConversion/getListWithStandard.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        ParamsNotEmpty params = new ParamsNotEmpty();
        params.put("materialId", materialId);
        params.put("memberCode", mCurrentUser.getMemberCode());
        // One page of up to 1000 rows.
        params.put("page", "1");
        params.put("rows", "1000");
        return params.getParams();
    }

    @Override
    public void resolveResponse(String result) {
        Gson gson = new Gson();
        // The TypeToken keeps the generic element type, so rows deserialize as MaterialMunit.
        BaseOriginal<MaterialMunit> list = gson.fromJson(result, new TypeToken<BaseOriginal<MaterialMunit>>() {
        }.getType());
        mMunits.clear();
        mMunits.addAll(list.getRows());
        // A new adapter is set on every response rather than notifying an existing one.
        setListAdapter(new MaterialMunitAdapter(mActivity, mMunits));
    }

}
