/*
 * Lists the rows of a child form as a table and opens the detail of a row when it is tapped.
 * onCreate reads the group list from the arguments, and onCreateView wires the row click.
 * onViewCreated calls buildColumns, which turns each group into a TableColomn and fills one
 * ordered map from column title to column key; it then installs a BaseTableListAdapter.
 * buildColumns edits childGroups in place, so a group sent on a tap no longer holds its title
 * cells.
 */
package com.velvenor.managesystem.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.NavUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.velvenor.managesystem.base.BaseTableListAdapter;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.FormChildDetail;
import com.velvenor.managesystem.entity.TableColomn;
import com.velvenor.managesystem.utils.BeanRefUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class FormChildListFragment extends Fragment {
    /**
     * One inner list per table row; each FormChildDetail is one cell with a name and a value.
     */
    public ArrayList<ArrayList<FormChildDetail>> childGroups;
    private ListView listView;
    
    public static FormChildListFragment newInstance(ArrayList<ArrayList<FormChildDetail>> childList) {
        FormChildListFragment fragment = new FormChildListFragment();
        Bundle args = new Bundle();
        args.putSerializable("com.velvenor.managesystem.Fragment.EXTRA_CHILD_LIST", childList);
        fragment.setArguments(args);
        return fragment;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        int i = Build.VERSION.SDK_INT;
        if (i >= Build.VERSION_CODES.HONEYCOMB) {
            if (NavUtils.getParentActivityName(getActivity()) != null) {
                ((BaseVolleyActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
        }
        childGroups = (ArrayList<ArrayList<FormChildDetail>>) getArguments()
                .getSerializable("com.velvenor.managesystem.Fragment.EXTRA_CHILD_LIST");
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_form_child_list, container, false);
        ((BaseVolleyActivity) getActivity()).getSupportActionBar().setTitle(R.string.checkDetail);
        listView = (ListView) v.findViewById(R.id.lv_child_form_list);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent(getActivity(), FormChildActivity.class);
                ArrayList<ArrayList<FormChildDetail>> childDetail = new ArrayList<>();
                // Wraps the tapped group in an outer list, so FormChildActivity receives the same
                // nested shape it reads for any entry.
                childDetail.add(childGroups.get(position));
                i.putExtra("com.velvenor.managesystem.Fragment.EXTRA_CHILD_DETAL", childDetail);
                startActivity(i);
            }
        });
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no groups the list gets no adapter and stays empty; the check also keeps
        // buildColumns from calling childGroups.get(0) on an empty list.
        if (childGroups == null || childGroups.size() == 0) {
            return;
        }
        ArrayList<TableColomn> tableColomns = new ArrayList<>();
        LinkedHashMap<String , String> titles = new LinkedHashMap<>();
        buildColumns(tableColomns, titles);
        BaseTableListAdapter childListAdapter = new BaseTableListAdapter<>(
                getActivity(),
                tableColomns, titles, new TableColomn());
        listView.setAdapter(childListAdapter);
    }

    /** 生成表格行数据和列标题 */
    public void buildColumns(ArrayList<TableColomn> tableColomns, LinkedHashMap<String, String> titles) {
        String name;
        // Drops each cell whose name contains "title" anywhere; the i-- checks the same index
        // again after remove shifts the next cell into it.
        for (ArrayList<FormChildDetail> each : childGroups) {
            for (int i = 0; i < each.size(); i++) {
                if (each.get(i).getName().contains("title")) {
                    each.remove(i);
                    i--;
                }
            }
        }
        for (ArrayList<FormChildDetail> form : childGroups) {
            TableColomn colomn = new TableColomn();
            Map<String, String> map = new HashMap<>();
            for (int i = 0; i < form.size(); i++) {
                // Column keys follow position, not name: the first remaining cell of a group is
                // colomn0, the second is colomn1, and so on.
                map.put("colomn" + i, form.get(i).getValue());
                name = form.get(i).getName();
                // A name such as "Qty@T" marks a title column: "Qty" maps to the key of the first
                // position where it appears, and LinkedHashMap keeps the titles in first-seen
                // order.
                if (name.contains("@T")) {
                    name = name.substring(0, name.indexOf("@T"));
                    if (!titles.containsKey(name)) {
                        titles.put(name, "colomn" + i);
                    }
                }
            }
            // BeanRefUtil fills the new TableColomn from the map, keyed by those colomnN names.
            BeanRefUtil.fillBean(colomn, map);
            tableColomns.add(colomn);
        }
        //无标题时取前三列作为标题
        if (titles.size() == 0 && childGroups.get(0).size() > 2) {
            // For example, first-row names "a", "b", "c", "d" give the titles a, b and c mapped to
            // colomn0, colomn1 and colomn2; the size check above requires at least three cells.
            for (int i = 0; i < 3; i++) {
                titles.put(childGroups.get(0).get(i).getName(), "colomn" + i);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                // Navigates up only when a parent activity is declared; the item is reported as
                // handled either way.
                if (NavUtils.getParentActivityName(getActivity()) != null) {
                    NavUtils.navigateUpFromSameTask(getActivity());
                }
                break;

            default:
                ret = super.onOptionsItemSelected(item);
                break;
        }
        return ret;
    }
}
