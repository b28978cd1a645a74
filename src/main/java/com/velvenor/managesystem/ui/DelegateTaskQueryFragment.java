/*
 * Query form for delegated tasks that keeps its conditions in one DelegateTaskListParams object
 * and edits it in place. The object comes from the base class's mBaseParams when that has the
 * right type, so earlier choices show again when the form reopens. The begin date, end date and
 * executor are shown in three bound rows. Date dialogs and the person-search activity write their
 * picks into the object and into the rows. collectParams checks the dates and returns that same
 * object, or null after a toast. clearConditions swaps in an empty object.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvenor.managesystem.entity.BaseParams;
import com.velvenor.managesystem.entity.DelegateTaskListParams;
import com.velvenor.managesystem.entity.TimeParams;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.Date;

public class DelegateTaskQueryFragment extends BaseQueryFragment {

    /**
     * Working conditions shared by the click listeners, onActivityResult and collectParams; the
     * query receives this instance itself, not a copy.
     */
    private DelegateTaskListParams params;
    @BindView(R.id.slv_startTime)
    SingleLineViewNew slvStartTime;
    @BindView(R.id.slv_endTime)
    SingleLineViewNew slvEndTime;
    @BindView(R.id.slv_executor)
    SingleLineViewNew slvExecutor;


    @Override
    public void initData() {
        super.initData();
        // Any other type of mBaseParams, including null, starts the form with an empty condition
        // set.
        params = mBaseParams instanceof DelegateTaskListParams
                ? (DelegateTaskListParams) mBaseParams : new DelegateTaskListParams();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_delegate_task_query, container, false);
        // The three row fields stay null until this bind, so initView, which uses them, can only
        // run after onCreateView has returned the bound view.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        fillFields(params);
        slvStartTime.getTvContent().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on the current begin date. A non-null pick is stored in params
                // and shown as yyyy-MM-dd. A null pick or a cancel leaves both params and the row
                // unchanged.
                showDialog(BaseDialogFragment.newInstance(new TimeParams().setDate(params.getBeginDate()),
                        new SimpleTimeCallBackDialogFragment().setCallBack(new SimpleTimeCallBackDialogFragment.CallBack() {
                    @Override
                    public void onDateSelected(Date date) {
                        if (date != null) {
                            params.setBeginDate(date);
                            slvStartTime.setTextContent(MyDateUtil.formatDate(date, "yyyy-MM-dd"));
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                })
                ));
            }
        });
        slvEndTime.getTvContent().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as the begin date, but reads and writes the end date.
                showDialog(BaseDialogFragment.newInstance(new TimeParams().setDate(params.getEndDate()),
                        new SimpleTimeCallBackDialogFragment().setCallBack(new SimpleTimeCallBackDialogFragment.CallBack() {
                            @Override
                            public void onDateSelected(Date date) {
                                if (date != null) {
                                    params.setEndDate(date);
                                    slvEndTime.setTextContent(MyDateUtil.formatDate(date, "yyyy-MM-dd"));
                                }
                            }

                            @Override
                            public void onCancel() {

                            }
                        })
                ));
            }
        });
        slvExecutor.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current executor code under EXTRA_JOB and uses request code 1, which
                // onActivityResult matches to route the chosen person back into params.
                Intent intent = new Intent(getActivity(), SearchPersonMultipleActicity.class);
                intent.putExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_FORM",
                        "com.velvenor.managesystem.ui.SearchPersonListFragment.COMMON");
                intent.putExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_JOB",
                        params.getExcManCode());
                startActivityForResult(intent, 1);
            }
        });
    }

    /**
     * A null argument leaves the views as they are; otherwise each row is overwritten from the
     * given object.
     */
    private void fillFields(DelegateTaskListParams params) {
        if (params != null) {
            slvStartTime.getTvContent().setText(MyDateUtil.formatDate(params.getBeginDate(), "yyyy-MM-dd"));
            slvEndTime.getTvContent().setText(MyDateUtil.formatDate(params.getEndDate(), "yyyy-MM-dd"));
            slvExecutor.setTextContent(params.getExcManName());
        }
    }

    @Override
    protected BaseParams collectParams() {
        BaseParams params1 = null;
        Date startDate = params.getBeginDate();
        Date stopDate = params.getEndDate();
        if (startDate == null) {
           ToastUtil.show(R.string.selectBeginTimeHint);
        } else if (stopDate == null) {
            ToastUtil.show(R.string.selectEndTimeHint);
        } else if (!MyDateUtil.isSameDay(startDate, stopDate) && stopDate.before(startDate)) {
            ToastUtil.show(R.string.stopDateBeforeStartDate);
        } else {
            params1 = params;
        }
        return params1;
    }

    @Override
    protected void clearConditions() {
        // A new object replaces params instead of resetting its fields, so an object returned
        // earlier by collectParams keeps its old values.
        params = new DelegateTaskListParams();
        fillFields(params);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are dropped for every request code and never reach super.
        // Request code 1 copies the returned name and code into params and shows the name.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    String activityName = data.getStringExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_NAME");
                    String activityId = data.getStringExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_JOB");
                    params.setExcManCode(activityId);
                    params.setExcManName(activityName);
                    slvExecutor.getTvContent().setText(activityName);
                    break;

                default:
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        }
    }
}
