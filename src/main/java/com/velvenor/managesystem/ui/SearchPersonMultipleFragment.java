/*
 * Multi-select staff picker built on the shared person list fragment: its arguments carry a form,
 * a comma-separated string of preselected job numbers and a pager flag. The first adapter
 * preselects the staff whose job numbers appear in that string, and each later adapter inherits
 * the previous selection map. The options menu confirms, selects all or clears. Confirm joins the
 * chosen staff's job numbers, names and department codes into three comma-separated extras, sets
 * them as the activity result and finishes the host.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.velvenor.managesystem.adapter.SearchPersonAdapter;
import com.velvenor.managesystem.entity.SummaryStaff;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 人员选择  多选
 */
public class SearchPersonMultipleFragment extends SearchPersonListFragment {
    private Menu menu;
    public String job;

    /**
     * Factory for a standalone screen: the pager flag is false, so onCreate sets the title.
     */
    public static Fragment newInstance(String form, String job) {
        return newInstance(form, job, false);
    }

    @Override
    protected boolean isForbiddenRefresh() {
        return true;
    }

    /**
     * Keys reuse the SearchPersonListFragment names; the pager flag is stored as a Serializable
     * Boolean and read back with a cast in onCreate.
     */
    public static Fragment newInstance(String form, String job, boolean isPager) {
        Bundle bundle = new Bundle();
        bundle.putString("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_FORM", form);
        bundle.putString("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_JOB", job);
        bundle.putSerializable("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_ISPAGER", isPager);

        Fragment fragment = new SearchPersonMultipleFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        job = getArguments().getString("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_JOB");
        // The custom title is applied only when the fragment is not a pager page.
        if (!(Boolean) getArguments().getSerializable("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_ISPAGER")) setTitleCustom(R.string.selectPerson);
    }

    @Override
    SearchPersonAdapter createAdapter() {
        // With no adapter yet, the selection comes from matching the job argument against
        // sourceStaffList. Later, a fresh adapter over groupedStaffList reuses the old adapter's
        // selected map, so ticks survive a rebuild.
        return adapter == null ? new SearchPersonAdapter(getActivity(),groupedStaffList,true, selectStaffByJobNos(job, sourceStaffList))
                : new SearchPersonAdapter(getActivity(),groupedStaffList, true, adapter.getSelectedMap());
    }

    /**
     * 工作号匹配
     *
     * @param jobNo,   用","分割
     * @param staffList
     */
    public LinkedHashMap<SummaryStaff,Boolean> selectStaffByJobNos(String jobNo, List<SummaryStaff> staffList) {
        // Returns null when jobNo is empty or staffList is null, and an empty map when the split
        // yields null. Otherwise it holds each staff whose job number is among the parts, in list
        // order. Example: "A1,C3" over staff A1, B2 and C3 gives {A1=true, C3=true}.
        LinkedHashMap<SummaryStaff, Boolean> map = null;
        if (!TextUtils.isEmpty(jobNo) && staffList != null) {
            map = new LinkedHashMap<>();
            ArrayList<String> str = MyStringUtil.split(jobNo, ",");
            if (str == null) return map;
            for (SummaryStaff summaryStaff : staffList) {
                if (str.contains(summaryStaff.getJobNo())) map.put(summaryStaff, true);
            }
        }
        return map;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_item_confirm:
                if (sourceStaffList == null) return false;
                if (adapter == null) return false;
                StringBuilder sbJob = new StringBuilder();
                StringBuilder sbName = new StringBuilder();
                StringBuilder sbDepCode = new StringBuilder();
                // Walks sourceStaffList rather than the selection map, so the output follows
                // source list order, not the order items were ticked.
                for (SummaryStaff staff : sourceStaffList) {
                    if (adapter.isSelected(staff)) {
                        sbJob.append(staff.getJobNo()).append(",");
                        sbName.append(staff.getName()).append(",");
                        sbDepCode.append(staff.getDeptCode()).append(",");
                    }
                }

                Intent intent = new Intent();
                // Each builder ends with a comma, so the last character is cut: A1 and C3 give
                // "A1,C3," and then "A1,C3".
                intent.putExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_JOB", MyStringUtil.substring(sbJob.toString(),0,sbJob.length()-1) );
                intent.putExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_NAME", MyStringUtil.substring(sbName.toString(),0,sbName.length()-1));
                intent.putExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_DEPCODE", MyStringUtil.substring(sbDepCode.toString(),0,sbDepCode.length()-1));
                getActivity().setResult(Activity.RESULT_OK, intent);

                getActivity().finish();
                return true;

            case R.id.menu_item_bat:
                if (adapter == null) return false;
                // Select all merges every staff the adapter knows into the selection, then
                // redraws.
                adapter.addSelected(adapter.getAllStaffMap());
                refreshList();
                return true;

            case R.id.menu_item_clear:
                if (adapter == null) return false;
                // Clear swaps in a new empty map instead of unticking entries, and refreshList
                // redraws with it.
                adapter.setSelectedMap(new LinkedHashMap<SummaryStaff, Boolean>());
                refreshList();
                return true;

            default:
                return super.onOptionsItemSelected(item);

        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        this.menu = menu;
    }

    @Override
    int getMenuId() {
        return R.menu.menu_multi_search_confirm_clear;
    }
}
