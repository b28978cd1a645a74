/*
 * Loads the user's approved business trips and lets several be ticked in a dialog. onCreate builds
 * an empty adapter and posts the request through the host activity, which must be a
 * BaseVolleyActivity. The reply fills trips and then the adapter, one trip reason per row.
 * onCreateDialog shows that adapter in multiple-choice mode, and the confirm button reads the
 * ticked rows back by index into trips. Rows and trips are filled in the same order, so row i
 * stands for trips.get(i).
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
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.RequisitionDetail;
import com.velvenor.managesystem.entity.RequisitionTripOriginal;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 选择关联的出差: 列出本人审核通过的差旅单, 可多选; 确定后ids用","、事由用"--"连接,
 * 与差旅单列表相同的键交给目标Fragment。
 */
public class ChooseTripDialogFragment extends DialogFragment {
    public static final String EXTRA_TRIP_IDS = "com.velvenor.managesystem.ui.TripMultipleListFragment.EXTRA_TRIP_IDS";
    public static final String EXTRA_TRIP_NAMES = "com.velvenor.managesystem.ui.TripMultipleListFragment.EXTRA_TRIP_NAMES";
    /**
     * Kept in the same order as the adapter's rows, so a checked position indexes straight into
     * it.
     */
    private final ArrayList<RequisitionDetail> trips = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before the request is sent, so the dialog built later shows this adapter and
        // fills in when the rows arrive.
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_multiple_choice);
        CurrentUser currentUser = CurrentUser.newInstance(getActivity());
        HashMap<String, String> params = new HashMap<>();
        params.put("regStaffId", currentUser.getJobNumber());
        params.put("memberCode", currentUser.getMemberCode());
        params.put("dataStatus", "checkPass");
        // Newest registrations come first, with up to 1000 returned in a single page.
        params.put("orderField", "REG_DATE");
        params.put("orderSeq", "desc");
        params.put("page", "1");
        params.put("rows", "1000");
        ((BaseVolleyActivity) getActivity()).volleyPost(
                ApiConst.getUrl("/velvenorUI/hrManagement/standard/flowManage/rAttendBusinessTripApp/getList.ht"),
                params, new VolleyResponse() {
                    @Override
                    public void onVolleyResponse(String response) {
                        try {
                            RequisitionTripOriginal original = new Gson().fromJson(response, RequisitionTripOriginal.class);
                            // If parsing throws before this line, the earlier trips stay and the
                            // adapter is rebuilt from them.
                            trips.clear();
                            if (original != null && original.getRows() != null) {
                                trips.addAll(original.getRows());
                            }
                        } catch (Exception e) {
                            LogUtil.error("ChooseTripDialogFragment", "Exception", e);
                        }
                        // The adapter is cleared and refilled from trips, so its rows match trips
                        // one for one.
                        adapter.clear();
                        for (RequisitionDetail trip : trips) {
                            adapter.add(trip.getBtripReason());
                        }
                    }

                    // A failed request leaves the list as it was, which is empty on the first
                    // load.
                    @Override
                    public void onVolleyError(VolleyError error) {
                    }
                });
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.tripList)
                .setAdapter(adapter, null)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        returnSelection(((AlertDialog) dialogInterface).getListView());
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .create();
        // Set on the list view after create, so each tap toggles a check mark instead of choosing
        // a single row.
        dialog.getListView().setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        return dialog;
    }

    /**
     * Joins the checked trips. With rows 0 and 2 checked, whose ids are a and c and whose reasons
     * are x and z, ids becomes "a,c" and names becomes "x--z". With nothing checked, both are
     * empty strings and RESULT_OK is still sent.
     */
    private void returnSelection(ListView listView) {
        StringBuilder ids = new StringBuilder();
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < trips.size(); i++) {
            if (listView.isItemChecked(i)) {
                // The separator goes before every item except the first, so there is no leading or
                // trailing separator.
                if (ids.length() > 0) {
                    ids.append(",");
                    names.append("--");
                }
                ids.append(trips.get(i).getId());
                names.append(trips.get(i).getBtripReason());
            }
        }
        if (getTargetFragment() != null) {
            Intent intent = new Intent();
            intent.putExtra(EXTRA_TRIP_IDS, ids.toString());
            intent.putExtra(EXTRA_TRIP_NAMES, names.toString());
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
        }
    }
}
