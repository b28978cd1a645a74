/*
 * Lists the custom properties attached to one record, identified by mainId, that the base list
 * fragment fetches from the server. newInstance puts mainId and a document-query flag in the
 * arguments, onCreate reads them, and getparameters sends them. A successful response refills
 * properties and sets a new adapter. Tapping a row opens the detail screen for the property at
 * that position.
 */
package com.velvenor.managesystem.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.velvenor.managesystem.adapter.StageDefinePropertyListAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.DefineProperty;
import com.velvenor.managesystem.entity.DefinePropertyOriginal;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class CompanyEventsChildListFragment extends BaseListFragment{
    private ArrayList<DefineProperty> properties;
    private String mainId;
    /**
     * Sent as ifDocQuery only when it is T; any other value, including null, sends no flag.
     */
    private String docQuery;
    protected static final String extraFrom =
            CompanyEventsChildListFragment.class.getSimpleName() + "EXTRA_FROM";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        mainId = bundle.getString(CompanyEventsListFragment.extraValueKey);
        docQuery = bundle.getString(extraFrom);
        // One list that each reload refills in place, so click positions index the same rows the
        // adapter shows.
        properties = new ArrayList<>();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mListview.setDividerHeight(0);
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/oaManagement/standard/announcementManage/companyMemorabilia/appGetByIdList.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        ParamsNotEmpty params = new ParamsNotEmpty();
        params.put("mainId", mainId);
        if(!MyStringUtil.isEmpty(docQuery)
                && MyStringUtil.isEqual("T", docQuery)) {
            params.put("ifDocQuery", docQuery);
        }
        return params.getParams();
    }

    @Override
    public void resolveResponse(String response) {
        Gson gson = new Gson();
        DefinePropertyOriginal original = gson.fromJson(response, DefinePropertyOriginal.class);
        ArrayList<DefineProperty> result = original.getRows();
        // Only a result code of 1 with non-null rows counts as success; otherwise a toast appears
        // and the list keeps its previous rows.
        if(1 == original.getResult() && result != null) {
            properties.clear();
            properties.addAll(result);
            StageDefinePropertyListAdapter adapter = new StageDefinePropertyListAdapter(mActivity, properties);
            setListAdapter(adapter);
        } else {
            ToastUtil.showText("获取列表失败");
        }
    }


    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        // The list index is the clicked position minus one, so position 1 opens the first
        // property.
        DefineProperty property = properties.get(position - 1);
        Intent intent = new Intent(getActivity(), CompanyEventsChildActivity.class);
        intent.putExtra(CompanyEventsChildDetailFragment.extraValue, property);
        startActivity(intent);
    }
    /**
     * Create the fragment this way, because onCreate reads both mainId and the flag from these
     * arguments.
     */
    public static CompanyEventsChildListFragment newInstance(String mainId, String docQuery) {
        Bundle bundle = new Bundle();
        bundle.putString(CompanyEventsListFragment.extraValueKey, mainId);
        bundle.putString(extraFrom, docQuery);
        CompanyEventsChildListFragment childFragment = new CompanyEventsChildListFragment();
        childFragment.setArguments(bundle);
        return childFragment;
    }
}
