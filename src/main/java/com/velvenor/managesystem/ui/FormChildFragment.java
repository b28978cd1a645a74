/*
 * Shows the fields of one child-form entry as a list. onCreate reads the nested detail groups from
 * the arguments, strips "@T" from every name and value, and splits the results into all details
 * and header details. onCreateView then builds a FormChildAdapter over both lists, so it relies on
 * onCreate having run first. The home button finishes the hosting activity.
 */
package com.velvenor.managesystem.ui;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.NavUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.velvenor.managesystem.adapter.FormChildAdapter;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.FormChildDetail;
import com.velvenor.managesystem.entity.FormDetail;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;

public class FormChildFragment extends Fragment {
    private ListView listView;
    private ArrayList<FormDetail> allDetails;
    /**
     * The first detail of each group, which is also present in allDetails.
     */
    private ArrayList<FormDetail> headerDetails;

    public static FormChildFragment newInstance(
            ArrayList<ArrayList<FormChildDetail>> childDetail) {
        FormChildFragment fragment = new FormChildFragment();
        Bundle args = new Bundle();
        args.putSerializable("com.velvenor.managesystem.Fragment.EXTRA_CHILD_DETAL", childDetail);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_form_child_detail, container, false);
        ((BaseVolleyActivity)getActivity()).getSupportActionBar().setTitle(R.string.child_form_detail);
        listView = (ListView) v.findViewById(R.id.lv_child_form_detail);
        FormChildAdapter formChildAdapter = new FormChildAdapter(getActivity(), allDetails, headerDetails);
        listView.setAdapter(formChildAdapter);
        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        int i = Build.VERSION.SDK_INT;
        // The up arrow is enabled only from Honeycomb on and only when the activity declares a
        // parent activity.
        if (i >= Build.VERSION_CODES.HONEYCOMB) {
            if (NavUtils.getParentActivityName(getActivity()) != null) {
                ((BaseVolleyActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
        }
        ArrayList<ArrayList<FormChildDetail>> childDetail = (ArrayList<ArrayList<FormChildDetail>>) getArguments()
                .getSerializable("com.velvenor.managesystem.Fragment.EXTRA_CHILD_DETAL");
        allDetails = new ArrayList<>();
        headerDetails = new ArrayList<>();
        // An empty inner group adds nothing, so each.get(0) below is reached only for non-empty
        // groups.
        for (ArrayList<FormChildDetail> each : childDetail) {
            for (FormChildDetail detail : each) {
                String name = detail.getName();
                String value = detail.getValue();
                // For example, a name of "Amount@T" becomes "Amount"; every occurrence of "@T" is
                // removed, not just a trailing one.
                String sub_T_Name = name.replace("@T", "");
                String sub_T_Value = value.replace("@T", "");
                // Uses equals against the group's first element, so that element, and any detail
                // equal to it, goes into headerDetails as well as allDetails.
                if (each.get(0).equals(detail)) {
                    headerDetails.add(new FormDetail(sub_T_Name, sub_T_Value));
                }
                allDetails.add(new FormDetail(sub_T_Name, sub_T_Value));
            }
        }
        super.onCreate(savedInstanceState);
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().finish();
                break;

            default:
                ret = super.onOptionsItemSelected(item);
                break;
        }
        return ret;
    }

}
