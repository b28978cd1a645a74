/*
 * Lists monthly attendance rows for one person and one month, fetched by the base list fragment.
 * getUrl and getparameters supply the request, and resolveResponse parses the JSON reply and
 * replaces the list. A header above the list holds two read-only fields that open a person search
 * and a month picker. Picking either one updates jobNo or searchMonth and then calls volleyPost
 * again, so the next request uses the new values. The screen starts with the signed-in user and
 * the current month.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.velvenor.managesystem.adapter.MonthAttendanceAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.base.BaseMonthTimeDialogFragment;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.FormDetail;
import com.velvenor.managesystem.entity.MonthAttendance;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class MonthAttendanceListFragment extends BaseListFragment {
    private ArrayList<FormDetail> attendanceRows;

    /**
     * Month sent as attendTime, in yyyyMM form: four year digits then two month digits. It starts
     * as the current month.
     */
    private String searchMonth = MyDateUtil.format(MyDateUtil.currentDate(), "yyyyMM");
    /**
     * Request codes that tell onActivityResult which picker returned, so the two values must
     * differ.
     */
    private static int dateRequestCode = 0;
    private static int personRequestCode = 1;
    private EditText personEdit;
    private EditText monthEdit;
    /**
     * Job number sent as jobNo. It starts as the signed-in user's and is replaced by whoever is
     * picked in the search screen.
     */
    private String jobNo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBack(true);
        setTitleCustom(R.string.monthAttendanceQuery);
        attendanceRows = new ArrayList<>();
        jobNo = mCurrentUser.getJobNumber();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The header is inflated without a parent and added to mListview at the end, so it scrolls
        // with the rows.
        View sv = getLayoutInflater(savedInstanceState).inflate(R.layout.header_month_attendance, null, false);
        personEdit = (EditText) sv.findViewById(R.id.tv_search_date);
        // Both fields are unfocusable but clickable, so a tap opens a picker instead of the
        // keyboard.
        personEdit.setFocusable(false);
        personEdit.setClickable(true);
        monthEdit = (EditText) sv.findViewById(R.id.et_search_project);
        monthEdit.setFocusable(false);
        monthEdit.setClickable(true);

        personEdit.setText(mCurrentUser.getRealName());
        monthEdit.setText(searchMonth);
        monthEdit.setHint("--请选择时间--");

        personEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), SearchPersonActivity.class);
                startActivityForResult(intent, personRequestCode);
            }
        });

        monthEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request code passed here is the one onActivityResult checks before reading
                // the chosen month as a Date extra.
                showDialog(new BaseMonthTimeDialogFragment(), dateRequestCode);
            }
        });
        mListview.addHeaderView(sv);
        mListview.setDividerHeight(0);
    }

    /**
     * 获取数据的url
     */
    @Override
    public String getUrl() {
        return "/velvenorUI/hrManagement/standard/flowManage/rAttendWageData/downloadExcel.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        // Reads jobNo and searchMonth at call time, so values changed in onActivityResult apply to
        // the next volleyPost.
        ParamsNotEmpty params = new ParamsNotEmpty();
        params.add("jobNo", jobNo);
        params.add("attendTime", searchMonth);
        params.add("memberCode", mCurrentUser.getMemberCode());
        params.add("type", "mobile");
        return params.getParams();
    }

    @Override
    public void resolveResponse(String content) {
        MonthAttendance monthAttendance = new Gson().fromJson(content, MonthAttendance.class);
        // Rows are shown only when result is 1 and rows is present. An empty row list still
        // replaces the old rows, so the list clears and a toast says that is all. Any other reply
        // keeps the old list and shows a failure toast.
        if (monthAttendance.getResult() == 1 && monthAttendance.getRows() != null) {
            if (monthAttendance.getRows().size() == 0) ToastUtil.show(R.string.that_is_all);
            attendanceRows.clear();
            attendanceRows.addAll(monthAttendance.getRows());
            setListAdapter(new MonthAttendanceAdapter(getActivity(), attendanceRows));
        } else ToastUtil.showText("获取列表失败");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Nothing runs unless the picker returned RESULT_OK, so cancelling keeps the current
        // person and month and sends no request.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == personRequestCode) {
                // The person screen returns a CustomerDialog extra. Its job number drives the
                // query and its name is shown in the header.
                CustomerDialog dialog = (CustomerDialog) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
                jobNo = dialog.getJobNo();
                personEdit.setText(dialog.getName());
            }
            if (requestCode == dateRequestCode) {
                searchMonth = MyDateUtil.format((Date) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date"), "yyyyMM");
                monthEdit.setText(searchMonth);
            }
            // The list is reloaded once for either picker, after that picker's field has been
            // updated.
            volleyPost();
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
