/*
 * Multi-select staff search for chat, built on SearchPersonMultipleFragment. The confirm item
 * gathers the selected staff in sourceStaffList order and returns their accounts, name-department
 * labels and department codes as comma-joined extras, plus the adapter's selected list, to the
 * caller with RESULT_OK. selectStaffByJobNos preselects staff by matching their accounts against a
 * comma-separated string.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import com.velvenor.managesystem.entity.SummaryStaff;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class ChatSearchPersonMultipleFragment extends SearchPersonMultipleFragment
{
    /**
     * Answers false to the base class's role-type query.
     */
    @Override
    public boolean isNeedRoleType()
    {
        return false;
    }
    /**
     * Shorthand for newInstance with isPager false.
     */
    public static ChatSearchPersonMultipleFragment newInstance(String query,  String orgId)
    {
        return newInstance( query,  orgId, false);
    }

    /**
     * 创建fragment实例
     *
     * @return fragment的实例
     */
    public static ChatSearchPersonMultipleFragment newInstance(String query,  String orgId, boolean isPager)
    {
        Bundle bundle = new Bundle();
        bundle.putString("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_FORM", query);
        bundle.putString("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_JOB", orgId);
        // isPager is stored as a Serializable Boolean under the EXTRA_ISPAGER key.
        bundle.putSerializable("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_ISPAGER", isPager);
        ChatSearchPersonMultipleFragment fragment = new ChatSearchPersonMultipleFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean isSuccess = true;
        switch (item.getItemId())
        {
            case R.id.menu_item_confirm:
                // Without a source list or adapter, nothing is returned, the activity stays open
                // and the method reports false.
                if (sourceStaffList == null)
                {
                    isSuccess = false;
                    break;
                }

                if (adapter == null)
                {
                    isSuccess = false;
                    break;
                }

                StringBuilder sbJob = new StringBuilder();
                StringBuilder sbName = new StringBuilder();
                StringBuilder sbDeptCode = new StringBuilder();

                // All three lists are built in one pass over sourceStaffList, so the nth account,
                // label and department code belong to the same person; selected accounts a1 and a2
                // give "a1,a2," before the trailing comma is cut.
                for (SummaryStaff staff : sourceStaffList)
                {
                    if (adapter.isSelected(staff))
                    {
                        sbJob.append(staff.getAccount()).append(",");
                        // The label is the name, a dash, then the full department name.
                        sbName.append(MyStringUtil.concat(new String[]{staff.getName(), "-", staff.getDeptFullName()})).append(",");
                        sbDeptCode.append(staff.getDeptCode()).append(",");
                    }
                }

                // drop the trailing comma of each joined list
                Intent intent = new Intent();
                intent.putExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_JOB",
                        MyStringUtil.substring(sbJob.toString(), 0, sbJob.length() - 1));
                intent.putExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_NAME",
                        MyStringUtil.substring(sbName.toString(), 0, sbName.length() - 1));
                intent.putExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_DEPCODE",
                        MyStringUtil.substring(sbDeptCode.toString(), 0, sbDeptCode.length() - 1));
                Bundle bundle = new Bundle();
                // The selected staff objects are sent alongside the joined strings.
                bundle.putSerializable("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_LISTS",
                        adapter.getSelectedStaff());
                intent.putExtras(bundle);
                getActivity().setResult(Activity.RESULT_OK, intent);
                // Finishing hands the intent back to the screen that started this activity for a
                // result.
                getActivity().finish();
                break;
            default:
                isSuccess = super.onOptionsItemSelected(item);
                break;
        }

        return isSuccess;
    }

    /**
     * Preselects the staff whose account appears in the comma-separated accounts, in staffs
     * order. Returns null when accounts is empty or staffs is null. Unlisted staff get no
     * entry rather than false.
     */
    @Override
    public LinkedHashMap<SummaryStaff, Boolean> selectStaffByJobNos(String accounts, List<SummaryStaff> staffs)
    {
        LinkedHashMap<SummaryStaff, Boolean> linkedHashMap = null;

        if (!TextUtils.isEmpty(accounts) && staffs != null)
        {
            linkedHashMap = new LinkedHashMap<>();
            ArrayList<String> arrayList = MyStringUtil.splitToList(accounts, ",");

            // If splitting yields null, an empty map is returned rather than null.
            if (arrayList != null)
            {
                for (SummaryStaff staff : staffs)
                {
                    // Matching is exact on the account string: accounts "a1,a3" with staffs a1,
                    // a2, a3 yield {a1=true, a3=true} in that order.
                    if (arrayList.contains(staff.getAccount()))
                    {
                        linkedHashMap.put(staff, true);
                    }
                }
            }
        }

        return linkedHashMap;
    }
}
