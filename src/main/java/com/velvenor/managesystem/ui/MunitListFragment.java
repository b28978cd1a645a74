/*
 * Lists the units of measure for one material and returns the unit the user taps to the calling
 * activity. getUrl and getparameters supply the endpoint and form fields for the base list
 * fragment's request. resolveResponse parses the reply into munits and shows it through
 * MaterialMunitAdapter. onListItemClick then sends the chosen MaterialMunit back as RESULT_OK
 * under BaseFragment.EXTRA_PARAMS and finishes the screen.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velvenor.managesystem.adapter.MaterialMunitAdapter;
import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.base.BaseOriginal;
import com.velvenor.managesystem.entity.MaterialMunit;
import com.velvenor.managesystem.utils.ParamsNotEmpty;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * description：物料单位
 */

public class MunitListFragment extends BaseListFragment {
    /**
     * This list is shared by the adapter and the click handler, so a click always reads the same
     * data that is on screen.
     */
    private ArrayList<MaterialMunit> munits;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBack(true);
        setTitleCustom("物料单位");
        munits = new ArrayList<>();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mListview.setDividerHeight(0);
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/customerRelationship/standard/customer/rUnitConversion/getListWithStandard.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        ParamsNotEmpty params = new ParamsNotEmpty();
        // The material id comes from the base params handed in by MunitListActivity, so this
        // screen needs them set before the request is built.
        params.put("materialId", mBaseParams.getId());
        params.put("memberCode", mCurrentUser.getMemberCode());
        params.put("ifContainStandard", "true");
        // Page 1 with 1000 rows asks for every unit in one response; any units beyond 1000 would
        // not be listed.
        params.put("page", "1");
        params.put("rows", "1000");
        return params.getParams();
    }

    @Override
    public void resolveResponse(String json) {
        // The TypeToken makes Gson build the rows as MaterialMunit objects instead of generic
        // maps.
        BaseOriginal original = new Gson().fromJson(json, new TypeToken<BaseOriginal<MaterialMunit>>(){}.getType());
        // Clearing first makes a reload replace the list instead of appending duplicates.
        munits.clear();
        munits.addAll(original.getRows());
        setListAdapter(new MaterialMunitAdapter(mActivity, munits));
    }

    @Override
    public void onListItemClick(ListView listView, View view, int position, long id) {
        super.onListItemClick(listView, view, position, id);
        // List positions run one ahead of munits indices: position 1 selects munits.get(0).
        MaterialMunit munit = munits.get(position - 1);
        Intent intent = new Intent();
        // The unit travels as an Intent extra, so MaterialMunit must be Serializable or Parcelable
        // for this putExtra call.
        intent.putExtra(BaseFragment.EXTRA_PARAMS, munit);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }
}
