/*
 * Shows a searchable list of plan kinds from the server and returns the tapped one to the calling
 * activity. getUrl and getparameters describe the request, and resolveResponse parses the body
 * into planKinds, which updateAdapter then shows. Typing in the search header filters planKinds in
 * memory by name, so no new request is made, and clearing the text brings back the full list. A
 * tap puts the chosen kind in the result Intent under EXTRA_ITEM, sets RESULT_OK and finishes the
 * activity.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.Gson;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.SPlanKindManager;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.HashMap;

public class PlanKindListFragment extends BaseListFragment
{
    /**
     * Intent extra key under which onListItemClick returns the chosen kind. It is built from the
     * class's simple name, so callers should read it through this constant.
     */
    public static final String EXTRA_ITEM = PlanKindListFragment.class.getSimpleName() + ".EXTRA_ITEM";
    private PlanKindAdapter adapter;
    private EditText        searchEditText;
    /**
     * Full, unfiltered list from the last response. filterByName always searches this list and
     * never the filtered view, so each keystroke filters from scratch.
     */
    private ArrayList<SPlanKindManager.PlanKind> planKinds;

    public static PlanKindListFragment newInstance()
    {
        return new PlanKindListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Needed so that onOptionsItemSelected receives the up button as android.R.id.home.
        setHasOptionsMenu(true);
        ActionBar actionBar = mActivity.getSupportActionBar();
        if(actionBar != null)
        {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.work_type);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        mListview.setDivider(null);
        View header = getLayoutInflater(savedInstanceState).inflate(R.layout.header_search_person, null, false);
        searchEditText = (EditText) header.findViewById(R.id.et_search_searchPersonHeader);
        searchEditText.setHint(R.string.search_work_type);
        searchEditText.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // There is nothing to filter until a response has filled planKinds.
                if(planKinds == null || planKinds.size() == 0)
                    return;
                // Surrounding spaces are ignored, so "  pump " filters as "pump", and an all-space
                // entry shows the full list.
                String str = s.toString().trim();
                if(str.equals(""))
                    updateAdapter(planKinds);
                else
                    filterByName(str);
                searchEditText.requestFocus();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {

            }
        });
        // The search header becomes list position 0, which shifts the positions that item clicks
        // report.
        mListview.addHeaderView(header);
    }

    @Override
    public String getUrl()
    {
        return "/platform/mobile/mobileTask/getPlanKindCode.ht";
    }

    @Override
    public HashMap<String, String> getparameters()
    {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("curPage", "1");
        // Page 1 with a size of 1000 loads all kinds in one request, which is why search filters
        // locally instead of paging.
        params.put("pageSize", "1000");
        return params;
    }

    @Override
    public void resolveResponse(String response)
    {
        Gson gson = new Gson();
        SPlanKindManager planKindManager = gson.fromJson(response, SPlanKindManager.class);
        // If parsing yields null, planKinds keeps its previous value.
        if(planKindManager != null)
            planKinds = planKindManager.getDataList();
        updateAdapter(planKinds);

    }

    private void updateAdapter(ArrayList<SPlanKindManager.PlanKind> planKinds)
    {
        // Keeps the field non-null so that later searches can iterate it. The adapter itself still
        // gets the argument as passed.
        if(this.planKinds == null)
            this.planKinds = new ArrayList<>();
        // A new adapter is built on every call, whether for the full list or a filtered one, so
        // adapter always matches what is on screen.
        adapter = new PlanKindAdapter(getActivity(), planKinds);
        setListAdapter(adapter);
        ((PlanKindAdapter)getListAdapter()).notifyDataSetChanged();
    }

    public void filterByName(String keyWord)
    {
        ArrayList<SPlanKindManager.PlanKind> planKinds = new ArrayList<>();
        for(int i = 0; i < this.planKinds.size(); i++)
            if(this.planKinds.get(i).getPlanKindName().contains(keyWord))
                planKinds.add(this.planKinds.get(i));
        updateAdapter(planKinds);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id)
    {
        // Reads from adapter, which holds the list currently shown, so a tap after filtering
        // returns the filtered entry.
        SPlanKindManager.PlanKind item = adapter.getItem(position - 2);
        Intent intent = new Intent();
        intent.putExtra(EXTRA_ITEM, item);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean returnValue = true;
        switch(item.getItemId())
        {
            case android.R.id.home:
                // Up closes the activity without setting a result.
                getActivity().finish();
                break;
            default:
                returnValue = super.onOptionsItemSelected(item);
        }
        return returnValue;
    }

}
