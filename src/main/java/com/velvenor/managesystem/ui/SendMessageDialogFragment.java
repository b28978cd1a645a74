/*
 * Shows a pick list of the users for the current user's member code and hands the chosen one's
 * name and job number to the target fragment. onCreate starts the request at once with an empty
 * adapter. The dialog built in onCreateDialog shares that adapter, so the names appear when the
 * answer fills it. staffList and the adapter hold the same entries in the same order, so a tapped
 * row's index picks the matching staff.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.ArrayAdapter;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.AttendanceSummaryStaffDialog;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.MessageContact;
import com.velvenor.managesystem.entity.SummaryStaff;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;

/**
 * 选择消息接收人: 列出本单位的用户, 点选一人后把姓名和工号 (SearchPersonListFragment的EXTRA_NAME、
 * EXTRA_JOB) 以RESULT_OK交给目标Fragment。
 */
public class SendMessageDialogFragment extends DialogFragment {
    /**
     * Kept index for index with the adapter's rows; onClick looks up the tapped position here.
     */
    private final ArrayList<SummaryStaff> staffList = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "user");
        // The request asks for users of the organisation given by the current user's member code.
        params.put("orgCode", CurrentUser.newInstance(getActivity()).getMemberCode());
        // The host must be a BaseVolleyActivity, or this cast throws.
        ((BaseVolleyActivity) getActivity()).volleyPost(ApiConst.getUrl("/platform/system/sysOrg/getUserOrg.ht"), params, new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) throws JSONException {
                // The answer may arrive after the dialog has gone, so nothing is touched then.
                if (!isAdded()) {
                    return;
                }
                // The answer is a bare array of contacts.
                ArrayList<MessageContact> contacts = new Gson().fromJson(response, new TypeToken<ArrayList<MessageContact>>() {
                }.getType());
                ArrayList<SummaryStaff> result = new AttendanceSummaryStaffDialog().turn(contacts);
                // A null or empty list shows the empty-data message and closes the dialog with no
                // result.
                if (result == null || result.isEmpty()) {
                    ToastUtil.show(R.string.empty_data);
                    // The state-loss form is used because a network callback can arrive after the
                    // host's state was saved.
                    dismissAllowingStateLoss();
                    return;
                }
                // Both lists are cleared before refilling, so a repeated answer does not add
                // duplicate rows.
                staffList.clear();
                staffList.addAll(result);
                adapter.clear();
                for (SummaryStaff staff : staffList) {
                    adapter.add(staff.getName());
                }
            }

            @Override
            public void onVolleyError(VolleyError error) {
                if (isAdded()) {
                    // An error just closes the dialog; the target gets no call.
                    dismissAllowingStateLoss();
                }
            }
        });
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.chooseContact)
                .setAdapter(adapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Without a target fragment the tap sends nothing, though the list still
                        // closes as an AlertDialog item tap does.
                        if (getTargetFragment() != null) {
                            SummaryStaff staff = staffList.get(which);
                            Intent intent = new Intent();
                            // The extra keys are written as literal strings in
                            // SearchPersonListFragment's naming.
                            intent.putExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_NAME", staff.getName());
                            intent.putExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_JOB", staff.getJobNo());
                            // The result is handed over by calling the target's onActivityResult
                            // directly with its target request code, not through an activity.
                            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
                        }
                    }
                }).create();
    }
}
