/*
 * Lists the organisation's staff from the server as expandable groups keyed by the first letter of
 * each name, with every group expanded. The full list lives in staffList and the visible subset in
 * filteredStaff. A search view filters across several fields on a background task, and its
 * completion rebuilds the groups and adapter through refreshList. A side index bar jumps to the
 * group for a touched letter, and tapping a person opens a call menu on that row. Filtering needs
 * a loaded staffList first, because filterStaff ignores an empty one.
 */
package com.velvenor.managesystem.ui;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velvenor.managesystem.adapter.CompanyContactAdapter;
import com.velvenor.managesystem.base.BaseExpandableListFragment;
import com.velvenor.managesystem.entity.SummaryStaff;
import com.velvenor.managesystem.utils.FirstLetterUtil;
import com.velvenor.managesystem.utils.LocalSearch;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.widget.QuickIndexBar;
import com.velvenor.managesystem.zhibaoyun.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

public class CompanyContactListFragment extends BaseExpandableListFragment {
    /**
     * Every staff member from the last non-empty response.
     */
    protected ArrayList<SummaryStaff> staffList;
    /**
     * Subset currently grouped and shown; it is the same list object as staffList when no search
     * is active.
     */
    protected ArrayList<SummaryStaff> filteredStaff;
    /**
     * Built by groupByInitial in alphabetical order with no empty group, which the index bar
     * relies on when it reads each group's first entry.
     */
    protected ArrayList<ArrayList<SummaryStaff>> groups;
    protected CompanyContactAdapter adapter;
    protected ExpandableListView listView;
    private QuickIndexBar quickIndexBar;
    private TextView dialogText;
    /**
     * Each text change cancels this task and replaces it with a new one, since an AsyncTask
     * instance can be executed only once.
     */
    private SearchAsyncTask searchTask;
    private String[] searchFields;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleCustom(R.string.title_contactor);
        searchTask = new SearchAsyncTask();
        staffList = new ArrayList<>();
        filteredStaff = new ArrayList<>();
        // Passed to LocalSearch as the fields to match the search key against.
        searchFields = new String[]{"name", "deptName", "mobile", "email", "emergencyCall", "birthDate"};
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        listView = (ExpandableListView) getListView();
        dialogText = (TextView) view.findViewById(R.id.text_dialog);
        quickIndexBar = (QuickIndexBar) view.findViewById(R.id.quick_index_bar);
        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // getStaff may give null, in which case the click is not consumed.
                SummaryStaff staff = adapter.getStaff(groupPosition, childPosition);
                if(staff == null) {
                    return false;
                }
                adapter.showCallMenu(v.findViewById(R.id.iv_more), staff);
                return true;
            }
        });
        setupQuickIndexBar();
    }

    @Override
    protected int setCustomLayoutId() {
        return R.layout.fragment_search_person;
    }

    private void filterStaff(CharSequence searchKey) {
        // Nothing is loaded yet, so filteredStaff stays as it is; a null key likewise changes
        // nothing.
        if(staffList == null || staffList.size() == 0) {
            return;
        }
        if(searchKey == null) {
            return;
        }
        // A blank key restores the full list; otherwise LocalSearch builds a new subset over
        // searchFields.
        if(MyStringUtil.isBlank(searchKey.toString())) {
            filteredStaff = staffList;
        } else {
            filteredStaff = LocalSearch.search(searchKey.toString(), staffList, searchFields);
        }
    }
    @Override
    public String getUrl() {
        return "/platform/system/sysOrg/getUserOrg.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "user");
        params.put("orgCode", mCurrentUser.getMemberCode());
        return params;
    }

    @Override
    public void resolveResponse(String response) {
        Gson gson = new Gson();
        Type type = new TypeToken<ArrayList<SummaryStaff>>() {}.getType();
        ArrayList<SummaryStaff> allStaffs = gson.fromJson(response, type);
        // An empty or missing response only shows a toast and keeps whatever list was shown
        // before.
        if(allStaffs == null || allStaffs.size() == 0) {
            ToastUtil.show(R.string.that_is_all);
        } else {
            staffList = allStaffs;
            // A fresh load resets any filter, so all staff are shown even if the search view still
            // holds text.
            filteredStaff = staffList;
            refreshList();
        }
    }

    /**
     * Rebuilds groups and a new adapter from filteredStaff on every call and expands each group,
     * so no letter appears collapsed; a null filteredStaff leaves the list as it is.
     */
    void refreshList() {
        if(filteredStaff != null) {
            groups = groupByInitial(filteredStaff);
            adapter = createAdapter();
            listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            for (int i = 0; i < groups.size(); i++) {
                listView.expandGroup(i);
            }
        }
    }

    /**
     * Builds the adapter over the current groups, so it must run after groups has been set.
     */
    CompanyContactAdapter createAdapter() {
        return new CompanyContactAdapter(mActivity, groups);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case android.R.id.home:
                mActivity.finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Scans the whole list once per letter from A to Z, so groups come out in alphabetical order
     * and letters with nobody are skipped. Null entries, blank names and names whose first letter
     * is outside A to Z end up in no group. For names whose first letters are B, a, B, the result
     * is [[a], [B, B]], with input order kept inside each group.
     */
    public ArrayList<ArrayList<SummaryStaff>> groupByInitial(ArrayList<SummaryStaff> staffs) {
        ArrayList<ArrayList<SummaryStaff>> allStaffs = new ArrayList<>();//把所有字母的人员集合
        if(staffs == null || staffs.size() == 0) {
            return allStaffs;
        }
        ArrayList<SummaryStaff> sameInitialStaff = new ArrayList<>();
        String[] letters = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
        for(String initial : letters) {
            for(int i=0; i<staffs.size(); i++) {
                if(staffs.get(i) == null) {
                    continue;
                }
                if(!MyStringUtil.isBlank(staffs.get(i).getName())
                        && initial.equalsIgnoreCase(FirstLetterUtil.getFirstLetter(staffs.get(i).getName()))) {
                    sameInitialStaff.add(staffs.get(i));
                }
            }
            if(sameInitialStaff.size() > 0) {
                allStaffs.add(sameInitialStaff);//字母id的人员加入该集合
            }
            // A new list is needed for each letter, because the previous one now belongs to the
            // result.
            sameInitialStaff = new ArrayList<>();
        }
        return allStaffs;
    }

    private void setupQuickIndexBar() {
        quickIndexBar.setTextView(dialogText);
        quickIndexBar.setPaddingTop(15);
        quickIndexBar.setPaddingBottom(15);
        quickIndexBar.setOnLetterChangedListener(new QuickIndexBar.OnLetterChangedListener() {
            @Override
            public void onLetterChanged(String letter) {
                // Before the first load there are no groups to jump to.
                if (groups == null) {
                    return;
                }
                for (int i = 0; i < groups.size(); i++) {
                    // Each group is non-empty and holds one letter, so its first entry gives that
                    // letter; a letter with no group leaves the selection unchanged.
                    if (letter.equalsIgnoreCase(FirstLetterUtil.getFirstLetter(groups.get(i).get(0).getName()))) {
                        listView.setSelectedGroup(i);
                    }
                }
            }

            @Override
            public void onLetterReleased() {

            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(getMenuId(), menu);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.menu_item_search));
        if (searchView != null) {
            searchView.setQueryHint("——请输入人名或部门名——");
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // Cancelling a still-pending task stops its onPostExecute from running, so
                    // only the latest query refreshes the list.
                    searchTask.cancel(true);
                    searchTask = new SearchAsyncTask();
                    searchTask.execute(newText);
                    // The loading indicator is cleared in onSearchDone when the latest task
                    // finishes.
                    showLoading(true);
                    return true;
                }
            });
            super.onCreateOptionsMenu(menu, inflater);
        }
    }

    /**
     * Menu inflated in onCreateOptionsMenu; it must contain menu_item_search for the search view
     * to be wired.
     */
    int getMenuId() {
        return R.menu.menu_search;
    }
    private class SearchAsyncTask extends AsyncTask<CharSequence, Void, Void> {

        @Override
        protected Void doInBackground(CharSequence... params) {
            if(params == null || params.length == 0) {
                return null;
            }
            // Filtering runs off the main thread and only assigns filteredStaff; the list is
            // rebuilt on the main thread in onPostExecute.
            filterStaff(params[0]);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            onSearchDone(aVoid);
        }

        protected void onSearchDone(Void aVoid) {
            showLoading(false);
            refreshList();
        }
    }
}
