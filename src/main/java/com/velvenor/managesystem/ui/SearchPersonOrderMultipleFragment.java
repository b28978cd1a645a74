/*
 * Ordered multi-select staff picker. Staff whose job numbers appear in the comma-separated job
 * argument are preselected, and the selection is kept across adapter rebuilds. Its adapter is a
 * SearchPersonOrserAdapter, and confirm joins the selected staff in the order getSelectedStaff
 * returns them. The form argument keeps the SearchPersonListFragment key, but the job and pager
 * arguments and the three result extras use this class's own key names, so callers must read the
 * result under those names. Up navigation just finishes the activity.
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
import com.velvenor.managesystem.adapter.SearchPersonOrserAdapter;
import com.velvenor.managesystem.entity.SummaryStaff;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 人员排序拼接
 */
public class SearchPersonOrderMultipleFragment extends SearchPersonListFragment {
    private String job;
    private Menu menu;

    public static Fragment newInstance(String form, String job) {
        return newInstance(form, job, false);
    }

    @Override
    protected boolean isForbiddenRefresh() {
        return true;
    }

    /**
     * Form keeps the SearchPersonListFragment key name, while job and the pager flag go under this
     * class's own key names, matched by the reads in onCreate.
     */
    public static Fragment newInstance(String form, String job, boolean isPager) {
        Bundle bundle = new Bundle();
        bundle.putString("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_FORM", form);
        bundle.putString("com.velvenor.managesystem.ui.SearchPersonOrderMultipleFragment.EXTRA_JOB", job);
        bundle.putSerializable("com.velvenor.managesystem.ui.SearchPersonOrderMultipleFragment.EXTRA_ISPAGER", isPager);

        Fragment fragment = new SearchPersonOrderMultipleFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        job = getArguments().getString("com.velvenor.managesystem.ui.SearchPersonOrderMultipleFragment.EXTRA_JOB");
        // The pager flag is always present when created through newInstance; the title is set only
        // for a standalone screen.
        if (!(Boolean) getArguments().getSerializable("com.velvenor.managesystem.ui.SearchPersonOrderMultipleFragment.EXTRA_ISPAGER"))
            setTitleCustom(R.string.selectPerson);
    }

    @Override
    SearchPersonAdapter createAdapter() {
        // The first build preselects from the job argument; later builds pass the previous
        // adapter's selected map, so ticks are kept.
        return adapter == null ? new SearchPersonOrserAdapter(getActivity(), groupedStaffList, true, selectStaffByJobNos(job, sourceStaffList))
                : new SearchPersonOrserAdapter(getActivity(), groupedStaffList, true, adapter.getSelectedMap());
    }

    /**
     * 工作号匹配
     *
     * @param jobNo,   用","分割
     * @param staffList
     */
    public LinkedHashMap<SummaryStaff, Boolean> selectStaffByJobNos(String jobNo, List<SummaryStaff> staffList) {
        // Returns null for an empty jobNo or a null list. Otherwise it marks the staff whose job
        // number is in the split list: "A1,C3" selects A1 and C3 and skips B2.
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
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        this.menu = menu;
    }

    @Override
    int getMenuId() {
        return R.menu.menu_multi_search_confirm_clear;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow closes the host activity directly rather than navigating to a
                // parent.
                getActivity().finish();
                return true;
            case R.id.menu_item_confirm:
                if (sourceStaffList == null) return false;
                if (adapter == null) return false;
                StringBuilder sbJob = new StringBuilder();
                StringBuilder sbName = new StringBuilder();
                StringBuilder sbDepCode = new StringBuilder();

                // Order comes from the adapter's selected-staff list, not from sourceStaffList, so
                // the joined strings follow that list.
                ArrayList<SummaryStaff> list = adapter.getSelectedStaff();
                for (SummaryStaff summaryStaff : list) {
                    sbJob.append(summaryStaff.getJobNo()).append(",");
                    sbName.append(summaryStaff.getName()).append(",");
                    sbDepCode.append(summaryStaff.getDeptCode()).append(",");
                }
                Intent intent = new Intent();
                // The trailing comma is removed by cutting one character: A1 then C3 gives
                // "A1,C3," and then "A1,C3".
                intent.putExtra("com.velvenor.managesystem.ui.SearchPersonOrderMultipleFragment.EXTRA_JOB", MyStringUtil.substring(sbJob.toString(),0,sbJob.length()-1));
                intent.putExtra("com.velvenor.managesystem.ui.SearchPersonOrderMultipleFragment.EXTRA_NAME", MyStringUtil.substring(sbName.toString(),0,sbName.length()-1));
                intent.putExtra("com.velvenor.managesystem.ui.SearchPersonOrderMultipleFragment.EXTRA_DEPCODE", MyStringUtil.substring(sbDepCode.toString(),0,sbDepCode.length()-1));
                LogUtil.log("人员拼接=="+MyStringUtil.substring(sbName.toString(),0,sbName.length()-1));
                getActivity().setResult(Activity.RESULT_OK, intent);

                getActivity().finish();
                return true;
            case R.id.menu_item_bat:
                if (adapter == null) return false;
                // Select all merges the adapter's full staff map into the selection and redraws.
                adapter.addSelected(adapter.getAllStaffMap());
                refreshList();
                return true;

            case R.id.menu_item_clear:
                if (adapter == null) return false;
                // Clear replaces the selection with an empty map and redraws.
                adapter.setSelectedMap(new LinkedHashMap<SummaryStaff, Boolean>());
                refreshList();
                return true;

            default:
                return super.onOptionsItemSelected(item);

        }

    }


}
