/*
 * Edits the filter for an attendance summary list and returns it to the calling activity. Its
 * state arrives through arguments built by newInstance: a staff CustomerDialog, a data-status
 * CustomerDialog, a date-range CustomerDialog and a map of attendance type flags. onCreate unpacks
 * these values, and onCreateView binds them into the rows. Each row opens a person picker or a
 * dialog, and the result comes back through onActivityResult under one of four request codes,
 * updating both the held object and the shown text. Type tiles toggle entries in the map directly.
 * The confirm menu item packs all four values into the result intent and finishes the activity.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.NavUtils;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.base.BaseYMDTimeDialogFragment;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.Date;
import java.util.HashMap;

public class AttendanceSummaryListQueryFragment extends Fragment implements View.OnClickListener {
    /**
     * Current filter values. dataTimeDialog is used as a date pair: its id holds the start date
     * and its name holds the end date, both as yyyy-MM-dd strings.
     */
    private CustomerDialog staffDialog, dataStatusDialog, dataTimeDialog;
    private SingleLineViewNew staffView, dataStatusView, startTimeView, endTimeView;
    private TextView unpunchView, holyView, overTimeView, outWorkView, tripView, useablePayHolyView;
    /**
     * Attendance type flags keyed holy, outWork, overTime, trip, unpunch and useablePayHoly. A
     * value of "T" marks a type as selected and an empty string marks it as not. This initial
     * empty map is replaced by the argument in onCreate.
     */
    private HashMap<String, String> typeMap = new HashMap<>();
    /**
     * Request codes shared by startActivityForResult, setTargetFragment and onActivityResult. The
     * staff code is used with an activity and the other three with dialogs.
     */
    private final int staffRequestCode = 0, dataStatusRequestCode = 1, beginTimeRequestCode = 2, endTimeRequestCode = 3;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment, so the confirm item would never appear.
        setHasOptionsMenu(true);
        // The host activity must be a BaseVolleyActivity, or this cast throws.
        ActionBar actionBar = ((BaseVolleyActivity) getActivity()).getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.query);
        }

        // Arguments must have been set through newInstance; without them getArguments returns null
        // and these reads throw.
        staffDialog = (CustomerDialog) getArguments().getSerializable(AttendanceSummaryListQueryFragment.EXTRA_STAFF);
        dataStatusDialog = (CustomerDialog) getArguments().getSerializable(AttendanceSummaryListQueryFragment.EXTRA_DATASTATUS);
        dataTimeDialog = (CustomerDialog) getArguments().getSerializable(AttendanceSummaryListQueryFragment.EXTRA_DATATIME);
        typeMap = (HashMap<String, String>) getArguments().getSerializable(AttendanceSummaryListQueryFragment.EXTRA_TYPE);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_confirm, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up navigation happens only when the activity declares a parent, but the event is
                // reported as handled either way.
                if (NavUtils.getParentActivityName(getActivity()) != null) {
                    NavUtils.navigateUpFromSameTask(getActivity());
                }
                return true;
            case R.id.menu_item_confirm:
                // At least one type must be selected. The check is an exact match on "T", so a map
                // holding only empty strings (for example, after every tile has been toggled off)
                // stops here with a toast and the screen stays open.
                if (!typeMap.containsValue("T")) {
                    ToastUtil.show(R.string.atLeastChooseOne);
                    return true;
                }

                Intent intent = new Intent();
                intent.putExtra(EXTRA_STAFF, staffDialog);
                intent.putExtra(EXTRA_DATASTATUS, dataStatusDialog);
                intent.putExtra(EXTRA_DATATIME, dataTimeDialog);
                intent.putExtra(EXTRA_TYPE, typeMap);
                // The result carries the same four values under the keys used for the arguments,
                // including any changes made by onActivityResult and onClick.
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initViews must run before bindValues, because bindValues writes into the views that
        // initViews looks up.
        View view = inflater.inflate(R.layout.fragment_attendance_summary_query, container, false);
        initViews(view);
        bindValues();
        return view;
    }

    private void initViews(View view) {
        staffView = (SingleLineViewNew) view.findViewById(R.id.tv_staffName);
        dataStatusView = (SingleLineViewNew) view.findViewById(R.id.tv_titleRight);
        startTimeView = (SingleLineViewNew) view.findViewById(R.id.tv_startTime);
        endTimeView = (SingleLineViewNew) view.findViewById(R.id.tv_endTime);
        holyView = (TextView) view.findViewById(R.id.cb_holy);
        overTimeView = (TextView) view.findViewById(R.id.cb_overTime);
        outWorkView = (TextView) view.findViewById(R.id.cb_outWork);
        tripView = (TextView) view.findViewById(R.id.cb_trip);
        unpunchView = (TextView) view.findViewById(R.id.cb_unpunch);
        useablePayHolyView = (TextView) view.findViewById(R.id.cb_useablePayHoly);
        staffView.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SearchPersonMultipleActicity.class);
                // Sends the current staff id under the person search's job key. The reply comes
                // back to onActivityResult with staffRequestCode.
                intent.putExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_JOB", staffDialog.getId());
                startActivityForResult(intent, staffRequestCode);
            }
        });
        dataStatusView.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPickerDialog(dataStatusRequestCode, MyDateUtil.stringToDate("", "yyyy-MM-dd"));
            }
        });
        startTimeView.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The start and end pickers open at the dates currently stored in dataTimeDialog's
                // id and name, parsed as yyyy-MM-dd.
                showPickerDialog(beginTimeRequestCode, MyDateUtil.stringToDate(dataTimeDialog.getId(), "yyyy-MM-dd"));
            }
        });
        endTimeView.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPickerDialog(endTimeRequestCode, MyDateUtil.stringToDate(dataTimeDialog.getName(), "yyyy-MM-dd"));
            }
        });
        outWorkView.setOnClickListener(this);
        unpunchView.setOnClickListener(this);
        holyView.setOnClickListener(this);
        tripView.setOnClickListener(this);
        overTimeView.setOnClickListener(this);
        useablePayHolyView.setOnClickListener(this);
    }

    private void bindValues() {
        // Shows the current filter: the date rows read the start from dataTimeDialog's id and the
        // end from its name, and each type tile is styled from its map entry.
        staffView.setTextContent(staffDialog.getName());
        dataStatusView.setTextContent(dataStatusDialog.getName());
        startTimeView.setTextContent(dataTimeDialog.getId());
        endTimeView.setTextContent(dataTimeDialog.getName());
        updateCheckStyle(holyView, typeMap.get("holy"));
        updateCheckStyle(outWorkView, typeMap.get("outWork"));
        updateCheckStyle(overTimeView, typeMap.get("overTime"));
        updateCheckStyle(tripView, typeMap.get("trip"));
        updateCheckStyle(unpunchView, typeMap.get("unpunch"));
        updateCheckStyle(useablePayHolyView, typeMap.get("useablePayHoly"));
    }

    /**
     * Any case of "t" counts as checked. A null, an empty string or any other value gives the
     * unchecked colour and background.
     */
    private void updateCheckStyle(TextView textView, String checked) {
        if ("T".equalsIgnoreCase(checked)) {
            textView.setTextColor(getResources().getColor(R.color.primary));
            textView.setBackgroundResource(R.drawable.textview_attendance_type_checked);
        } else {
            textView.setTextColor(getResources().getColor(R.color.standard_important));
            textView.setBackgroundResource(R.drawable.textview_attendance_type_unchecked);
        }
    }

    /**
     * Builds the dialog for a request code. The data-status code gets the status list dialog, and
     * both date codes get a year-month-day picker opened at the given date. Any other code,
     * including the staff code, builds nothing and shows nothing. The fragment becomes the
     * dialog's target with the same code, which onActivityResult matches against.
     */
    public void showPickerDialog(int requestCode, Date date) {
        DialogFragment dialog = null;

        switch (requestCode) {
            case dataStatusRequestCode:
                dialog = new AttendanceSummaryDataStatusDialogFragment();
                break;
            case beginTimeRequestCode:
                dialog = BaseYMDTimeDialogFragment.newInstance(date, 0);
                break;
            case endTimeRequestCode:
                dialog = BaseYMDTimeDialogFragment.newInstance(date, 0);
                break;
            default:
                break;
        }

        FragmentManager fm = getActivity().getSupportFragmentManager();

        if (dialog != null) {
            dialog.setTargetFragment(this, requestCode);
            dialog.show(fm, "");
        }
    }

    /**
     * Stores "T" for checked and an empty string for unchecked instead of removing the key, so
     * bindValues and the confirm check still see every toggled key.
     */
    private void putTypeValue(String key, boolean isChecked) {
        if (isChecked) {
            typeMap.put(key, "T");
        } else {
            typeMap.put(key, "");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker or dialog leaves the filter unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (requestCode == staffRequestCode) {
            String staffName = data.getStringExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_NAME");
            String staffId = data.getStringExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_JOB");
            // The staff and date objects are changed in place through setters, whereas the status
            // object is replaced by the one the dialog returns.
            staffDialog.setId(staffId);
            staffDialog.setName(staffName);
            staffView.setTextContent(staffName);
        }

        if (requestCode == dataStatusRequestCode) {
            dataStatusDialog = (CustomerDialog) data.getSerializableExtra("com.velvenor.managesystem.ui.EXTRA_DATA_STATUS");
            dataStatusView.setTextContent(dataStatusDialog.getName());
        }

        if (requestCode == beginTimeRequestCode) {
            // Dates come back as a Date and are stored as yyyy-MM-dd strings, the same format the
            // pickers parse when they are reopened.
            String startTime = MyDateUtil.dateToString((Date) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date"), "yyyy-MM-dd");
            dataTimeDialog.setId(startTime);
            startTimeView.setTextContent(startTime);
        }

        if (requestCode == endTimeRequestCode) {
            String endTime = MyDateUtil.dateToString((Date) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date"), "yyyy-MM-dd");
            dataTimeDialog.setName(endTime);
            endTimeView.setTextContent(endTime);
        }
    }

    private static final String EXTRA_TYPE = "com.velvenor.managesystem.ui.AttendanceSummaryListQueryFragment.EXTRA_TYPE";
    private static final String EXTRA_STAFF = "com.velvenor.managesystem.ui.AttendanceSummaryListQueryFragment.EXTRA_STAFF";
    private static final String EXTRA_DATASTATUS = "com.velvenor.managesystem.ui.AttendanceSummaryListQueryFragment.EXTRA_DATASTATUS";
    private static final String EXTRA_DATATIME = "com.velvenor.managesystem.ui.AttendanceSummaryListQueryFragment.EXTRA_DATATIME";

    /**
     * Packs the four filter values as serializable arguments under the keys that onCreate reads
     * them back from.
     */
    public static AttendanceSummaryListQueryFragment newInstance(CustomerDialog staffDialog, CustomerDialog dataStatusDialog,
                                                                 CustomerDialog dataTimeDialog, HashMap<String, String> typeMap) {
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_STAFF, staffDialog);
        args.putSerializable(EXTRA_DATASTATUS, dataStatusDialog);
        args.putSerializable(EXTRA_DATATIME, dataTimeDialog);
        args.putSerializable(EXTRA_TYPE, typeMap);
        AttendanceSummaryListQueryFragment fragment = new AttendanceSummaryListQueryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onClick(View view) {
        // Maps the tapped tile's id to its typeMap key, flips that flag and restyles the tile. For
        // example, if typeMap holds "T" for trip, tapping the trip tile stores an empty string and
        // switches it to the unchecked style, and tapping again stores "T".
        String key;

        switch (view.getId()) {
            case R.id.cb_trip:
                key = "trip";
                break;
            case R.id.cb_holy:
                key = "holy";
                break;
            case R.id.cb_overTime:
                key = "overTime";
                break;
            case R.id.cb_outWork:
                key = "outWork";
                break;
            case R.id.cb_unpunch:
                key = "unpunch";
                break;
            case R.id.cb_useablePayHoly:
                key = "useablePayHoly";
                break;
            default:
                key = "";
                break;
        }

        // A key whose value is null or empty counts as unchecked, so its first tap stores "T".
        putTypeValue(key, !("T".equalsIgnoreCase(typeMap.get(key))));
        updateCheckStyle((TextView) view, typeMap.get(key));
    }
}
