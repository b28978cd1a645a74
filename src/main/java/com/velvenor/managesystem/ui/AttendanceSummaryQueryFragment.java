/*
 * Edits the date range, the person or department, and the type used to filter a summary, then
 * hands the result back to the calling activity. All values arrive as strings through newInstance
 * arguments. valueFrom selects the mode, which decides whether the type row is shown, which picker
 * the staff row launches and which type dialog appears. Row clicks open a date picker, a picker
 * activity or a type dialog, and their results come back through onActivityResult under request
 * code 0, 1, 3 or 4, overwriting the held strings. The confirm menu item returns every value
 * except valueFrom.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.base.BaseYMDTimeDialogFragment;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.Date;

public class AttendanceSummaryQueryFragment extends BaseFragment implements View.OnClickListener{
    private SingleLineViewNew startTimeView, endTimeView,staffNameView,signTypeView;
    /**
     * Current filter, held as strings. Dates use yyyy-MM-dd, jobNumber is sent to and read back
     * from the staff pickers, and typeCode is the id of the chosen type while typeName is its
     * shown name.
     */
    private String beginDate, endDate,staffName,typeName,typeCode,jobNumber,valueFrom;

    /**
     * Keys shared by the arguments, the launching intent read in AttendanceSummaryQueryActicity
     * and the result intent. REQUEST_JOB_NUMBER is also used as the extra key for the department
     * picker.
     */
    public static final String REQUEST_STAFF_NAME = "com.velvenor.managesystem.ui.AttendanceSummaryQueryFragment.REQUEST_STAFF_NAME";
    public static final String REQUEST_BEGIN_DATE = "com.velvenor.managesystem.ui.AttendanceSummaryQueryFragment.REQUEST_BEGIN_DATE";
    public static final String REQUEST_END_DATE = "com.velvenor.managesystem.ui.AttendanceSummaryQueryFragment.REQUEST_END_DATE";
    public static final String REQUEST_TYPE_NAME = "com.velvenor.managesystem.ui.AttendanceSummaryQueryFragment.REQUEST_TYPE_NAME";
    public static final String REQUEST_TYPE_CODE = "com.velvenor.managesystem.ui.AttendanceSummaryQueryFragment.REQUEST_TYPE_CODE";
    public static final String REQUEST_JOB_NUMBER = "com.velvenor.managesystem.ui.AttendanceSummaryQueryFragment.REQUEST_JOB_NUMBER";
    /**
     * The mode string read from the arguments; it is never written into the result intent.
     */
    public static final String VALUE_FROM = "com.velvenor.managesystem.ui.AttendanceSummaryQueryFragment.VALUE_FROM";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleCustom(R.string.sift);
        jobNumber = getArguments().getString(AttendanceSummaryQueryFragment.REQUEST_JOB_NUMBER);
        staffName=getArguments().getString(AttendanceSummaryQueryFragment.REQUEST_STAFF_NAME);
        beginDate = getArguments().getString(AttendanceSummaryQueryFragment.REQUEST_BEGIN_DATE);
        endDate = getArguments().getString(AttendanceSummaryQueryFragment.REQUEST_END_DATE);
        typeCode = getArguments().getString(AttendanceSummaryQueryFragment.REQUEST_TYPE_CODE);
        typeName = getArguments().getString(AttendanceSummaryQueryFragment.REQUEST_TYPE_NAME);
        valueFrom = getArguments().getString(AttendanceSummaryQueryFragment.VALUE_FROM);
        LogUtil.log("mjobNos=="+jobNumber);
    }
    /**
     * 更新View
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_attendancesummary_time, container, false);
        startTimeView = (SingleLineViewNew) view.findViewById(R.id.tv_startTime_workConvert);
        endTimeView = (SingleLineViewNew) view.findViewById(R.id.tv_endTime_workConvert);
        staffNameView = (SingleLineViewNew) view.findViewById(R.id.tv_staffName_workConvert);
        signTypeView = (SingleLineViewNew) view.findViewById(R.id.tv_signType_workConvert);
        LinearLayout linearLayout=(LinearLayout) view.findViewById(R.id.ll_sign_type);
        // In TASK_COLLECT mode the type row's container is hidden. In every other mode, including
        // a null valueFrom, the type row stays visible and the staff row gets the depetOrPerson
        // title.
        if(valueFrom!=null&&valueFrom.equals("TASK_COLLECT")){
            linearLayout.setVisibility(View.GONE);
        }else {
            staffNameView.setTextTitle(R.string.depetOrPerson);
        }

        startTimeView.setTextContent(beginDate);
        endTimeView.setTextContent(endDate);
        staffNameView.setTextContent(staffName);
        signTypeView.setTextContent(typeName);
        // All four rows share onClick, which tells them apart by tag.
        startTimeView.setOnClickContentListener(this);
        endTimeView.setOnClickContentListener(this);
        staffNameView.setOnClickContentListener(this);
        signTypeView.setOnClickContentListener(this);

        return view;
    }

    @Override
    public void onClick(View view) {
        // Only clicks carrying an Integer tag are handled, and that tag is compared with the row
        // ids below.
        if (!(view.getTag() instanceof Integer)) {
            return;
        }

        int requestCode = (Integer) view.getTag();
        Intent i;
        Date date;
        switch (requestCode) {
            case R.id.tv_startTime_workConvert:
                date = MyDateUtil.stringToDate(beginDate,"yyyy-MM-dd");
                // The date rows use request codes 0 and 1 and open at the stored date.
                showPickerDialog(0, date);
                break;
            case R.id.tv_endTime_workConvert:
                date =  MyDateUtil.stringToDate(endDate,"yyyy-MM-dd");
                showPickerDialog(1, date);
                break;
            case R.id.tv_staffName_workConvert:
                // TASK_COLLECT is matched case-sensitively, while the two summary modes ignore
                // case. A null valueFrom, or any other value, makes the staff row do nothing. Both
                // pickers reply under request code 3.
                if(valueFrom!=null){
                    if(valueFrom.equals("TASK_COLLECT")){
                        i = new Intent(getActivity(), SearchPersonMultipleActicity.class);
                        i.putExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_FORM", "com.velvenor.managesystem.ui.SearchPersonListFragment.VALUE_TASK_COLLECT");
                        i.putExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_JOB", jobNumber);
                        startActivityForResult(i, 3);
                    }else if (valueFrom.equalsIgnoreCase("ATTENT_SUMMARY")||valueFrom.equalsIgnoreCase("SIGN_SUMMARY")){
                        i = new Intent(getActivity(), PDeptMultiListActivity.class);
                        i.putExtra(REQUEST_JOB_NUMBER, jobNumber);
                        startActivityForResult(i, 3);
                    }
                }
                break;
            case R.id.tv_signType_workConvert:
                // The type row passes no date; showPickerDialog chooses the dialog class from
                // valueFrom.
                showPickerDialog(4,null);
                break;


        }
    }

    /**
     * dateType doubles as the request code given to setTargetFragment, so onActivityResult sees 0
     * or 1 for the date pickers and 4 for the type dialog. For code 4 in TASK_COLLECT or an
     * unknown mode, no dialog is built and nothing is shown.
     */
    public void showPickerDialog(int dateType, Date date) {
        DialogFragment dialog = null;
        switch (dateType) {
            case 0:
                dialog = BaseYMDTimeDialogFragment.newInstance(date,
                        0);
                break;
            case 1:
                dialog = BaseYMDTimeDialogFragment.newInstance(date,
                        0);
                break;
            case 4:
                if ("ATTENT_SUMMARY".equalsIgnoreCase(valueFrom)){
                    dialog = new AttendanceTypeDialogFragment();
                }else if ("SIGN_SUMMARY".equalsIgnoreCase(valueFrom)){
                    dialog = new SignTypeDialogFragment();
                }

                break;
            default:
                break;
        }

        FragmentManager fm = getActivity().getSupportFragmentManager();
        if (dialog != null) {
            dialog.setTargetFragment(this, dateType);
            dialog.show(fm, "");
        }
    }
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_confirm, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Both handled items fall through to the super call, so the method returns whatever the
        // superclass returns, even for these items.
        switch (item.getItemId()) {
            case android.R.id.home:
                // Home closes the screen without setting a result.
                getActivity().finish();
                break;
            case R.id.menu_item_confirm:
                // Returns every filter value except valueFrom under the same keys used for the
                // arguments.
                Intent data = new Intent();
                data.putExtra(REQUEST_BEGIN_DATE, beginDate);
                data.putExtra(REQUEST_END_DATE, endDate);
                data.putExtra(REQUEST_JOB_NUMBER, jobNumber);
                data.putExtra(REQUEST_STAFF_NAME, staffName);
                data.putExtra(REQUEST_TYPE_CODE, typeCode);
                data.putExtra(REQUEST_TYPE_NAME, typeName);
                getActivity().setResult(Activity.RESULT_OK, data);
                getActivity().finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker changes nothing, and each branch below also ignores a null data
        // intent.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (requestCode == 0 && data != null) {
            Date date = (Date) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date");
            String dateString = MyDateUtil.dateToString(date, "yyyy-MM-dd");
            beginDate = dateString;
            startTimeView.setTextContent(beginDate);
        }
        if (requestCode == 1 && data != null) {
            Date date = (Date) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date");
            String dateString = MyDateUtil.dateToString(date, "yyyy-MM-dd");
            endDate = dateString;
            getActivity().setResult(1);
            endTimeView.setTextContent(endDate);
        } else {
            if (requestCode == 3 && data != null) {
                // Both staff pickers reply with a name and a job value under the person search's
                // keys.
                staffName = data.getStringExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_NAME");
                jobNumber = data.getStringExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_JOB");
                LogUtil.log("mjobNos==="+"---==="+jobNumber);
                staffNameView.setTextContent(staffName);
            }else if (requestCode==4&&data!=null){
                // The type dialogs return a CustomerDialog whose id becomes typeCode and whose
                // name becomes typeName.
                CustomerDialog customerDialog=(CustomerDialog)data.getSerializableExtra("com.velvenor.managesystem.ui.AttendanceSummaryQueryFragment.EXTRA_VALUE");
                 typeCode=customerDialog.getId();
                 typeName=customerDialog.getName();
                signTypeView.setTextContent(typeName);

            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The parameter order puts typeName before typeCode, so callers must match it, as
     * AttendanceSummaryQueryActicity does.
     */
    public static Fragment newInstance(String staffNames, String begin, String end, String valueFrom, String typeName, String typeCode, String jobNum) {
        Bundle args = new Bundle();
        args.putString(REQUEST_STAFF_NAME, staffNames);
        args.putString(REQUEST_BEGIN_DATE, begin);
        args.putString(REQUEST_END_DATE, end);
        args.putString(REQUEST_TYPE_CODE, typeCode);
        args.putString(REQUEST_TYPE_NAME, typeName);
        args.putString(VALUE_FROM, valueFrom);
        args.putString(REQUEST_JOB_NUMBER, jobNum);
        AttendanceSummaryQueryFragment fragment = new AttendanceSummaryQueryFragment();
        fragment.setArguments(args);
        return fragment;
    }

}
