/*
 * Edits a task query: the date range, whether the dates mean execution or plan times, and the
 * selected people. ButterKnife binds the views in onCreateView, and initView fills them from
 * queryParams and sets the listeners. The date fields open a year-month-day dialog with request 0
 * or 1, and the people field opens a multi-person search with request 2. onActivityResult writes
 * each result into queryParams and its view. Confirm returns queryParams with RESULT_OK, and home
 * finishes with no result.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.base.BaseYMDTimeDialogFragment;
import com.velvenor.managesystem.entity.AttendanceParams;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.Date;

/**
 * 任务集中查询条件界面
 */
@SuppressWarnings("ConstantConditions")
public class TaskCollectQueryFragment extends BaseFragment {

    @BindView(R.id.tv_jobNo)
    SingleLineViewNew tvJobNo;
    @BindView(R.id.rb_complateDate)
    RadioButton       rbComplateDate;
    @BindView(R.id.rb_stageDate)
    RadioButton          rbStageDate;
    @BindView(R.id.tv_startTime)
    SingleLineViewNew tvStartTime;
    @BindView(R.id.tv_endTime)
    SingleLineViewNew    tvEndTime;
    @BindView(R.id.rg_date)
    RadioGroup           rgDate;

    private AttendanceParams queryParams;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleCustom(R.string.sift);
        // All edits go into this object. When the incoming params are not AttendanceParams, a
        // blank one is used.
        queryParams = mBaseParams instanceof AttendanceParams ? (AttendanceParams) mBaseParams : new
                AttendanceParams();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Assigns the @BindView fields from the inflated view through the generated binding.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_task_query;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);

        tvStartTime.setTextContent(queryParams.getStartDate());
        tvEndTime.setTextContent(queryParams.getEndDate());
        // Names are shown only when job numbers are set. An empty field means the list screen
        // queries the current user.
        tvJobNo.setTextContent(!MyStringUtil.isBlank(queryParams.getJobNos()) ? queryParams.getNames() : "");

        // A check type other than the two known values leaves both buttons unchecked, and
        // updateDateTitles then uses the plan-time wording.
        rbComplateDate.setChecked(MyStringUtil.isEqual(queryParams.getCheckType(), "complateDate"));
        rbStageDate.setChecked(MyStringUtil.isEqual(queryParams.getCheckType(), "stageDate"));
        updateDateTitles(queryParams.getCheckType());
        rgDate.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // An unknown id leaves checkType unchanged, but the titles are still refreshed.
                switch (checkedId) {
                    case R.id.rb_complateDate:
                        queryParams.setCheckType("complateDate");
                        break;
                    case R.id.rb_stageDate:
                        queryParams.setCheckType("stageDate");
                        break;
                    default:
                        break;
                }
                updateDateTitles(queryParams.getCheckType());

            }
        });

        tvStartTime.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog starts at the current start date, and its result returns with request
                // code 0.
                showDialog(BaseYMDTimeDialogFragment.newInstance(
                        MyDateUtil.parseDate(queryParams.getStartDate(), "yyyy-MM-dd")), 0);
            }
        });
        tvEndTime.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(BaseYMDTimeDialogFragment.newInstance(
                        MyDateUtil.parseDate(queryParams.getEndDate(), "yyyy-MM-dd")), 1);
            }
        });
        tvJobNo.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the current job numbers under EXTRA_JOB. The chosen job numbers and names
                // come back with request code 2.
                Intent i = new Intent(getActivity(), SearchPersonMultipleActicity.class);
                i.putExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_FORM",
                        "com.velvenor.managesystem.ui.SearchPersonListFragment.VALUE_TASK_COLLECT");
                i.putExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_JOB", queryParams.getJobNos());
                startActivityForResult(i, 2);
            }
        });

    }

    private void updateDateTitles(String checkType) {
        // "complateDate" gives the execution-time titles. Any other value, null included, gives
        // the plan-time titles.
        tvStartTime.setTextTitle(MyStringUtil.isEqual(checkType, "complateDate") ? "执行开始时间：" :
                "计划开始时间：");
        tvEndTime.setTextTitle(MyStringUtil.isEqual(checkType, "complateDate") ? "执行结束时间：" :
                "计划结束时间：");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_confirm, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes without a result, so the list keeps its old query. Confirm sends
        // queryParams under EXTRA_PARAMS with RESULT_OK, which the list reads for request code 1.
        // Both cases then fall through to super.
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().finish();
                break;
            case R.id.menu_item_confirm:
                Intent i = new Intent();
                i.putExtra(EXTRA_PARAMS, queryParams);
                getActivity().setResult(Activity.RESULT_OK, i);
                getActivity().finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Results that are not OK are ignored, and super is not called for them.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 0 && intent != null) {
                // Both date dialogs return their date under the same extra key, which is stored as
                // yyyy-MM-dd. The request code tells start from end.
                Date startDate = (Date) intent.getSerializableExtra("com.velvenor.managesystem.ui.extra_date");
                queryParams.setStartDate(MyDateUtil.toDateString(startDate, "yyyy-MM-dd"));
                tvStartTime.setTextContent(queryParams.getStartDate());
            }
            if (requestCode == 1 && intent != null) {
                Date startDate = (Date) intent.getSerializableExtra("com.velvenor.managesystem.ui.extra_date");
                queryParams.setEndDate(MyDateUtil.toDateString(startDate, "yyyy-MM-dd"));
                tvEndTime.setTextContent(queryParams.getEndDate());
            }
            if (requestCode == 2 && intent != null) {
                // Job numbers and names are replaced together, so the names shown always belong to
                // the returned selection.
                queryParams.setJobNos(intent.getStringExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_JOB"));
                queryParams.setNames(intent.getStringExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_NAME"));
                tvJobNo.setTextContent(queryParams.getNames());
            }
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

}
