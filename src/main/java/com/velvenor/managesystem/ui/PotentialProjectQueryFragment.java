/*
 * Edits a ProjectQueryParams for the potential-project list: projectName and partaName are typed,
 * while the begin and end contact times are picked from a date dialog. initData must set mParams
 * before initView, which copies its four values into the rows. Picked dates are written to mParams
 * immediately. The two text rows are read only in collectParams, which also rejects an end date
 * earlier than the begin date. clearConditions blanks both the params and the rows.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvenor.managesystem.base.BaseYMDTimeDialogFragment;
import com.velvenor.managesystem.entity.BaseParams;
import com.velvenor.managesystem.entity.ProjectQueryParams;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.Date;

public class PotentialProjectQueryFragment extends BaseQueryFragment {

    @BindView(R.id.slv_projectName)
    SingleLineViewNew slvProjectName;
    @BindView(R.id.slv_beginContactTime)
    SingleLineViewNew slvBeginContactTime;
    @BindView(R.id.slv_endContactTime)
    SingleLineViewNew slvEndContactTime;
    @BindView(R.id.slv_partaName)
    SingleLineViewNew slvPartaName;
    /**
     * The object being edited: the caller's params when they are a ProjectQueryParams, otherwise a
     * fresh one.
     */
    private ProjectQueryParams mParams;

    @SuppressWarnings("unchecked")
    @Override
    public void initData() {
        super.initData();
        // instanceof is false for null, so a missing or differently typed mBaseParams falls
        // through to a new instance, and mParams is never null after this.
        mParams = mBaseParams instanceof ProjectQueryParams ? (ProjectQueryParams) mBaseParams : new
                ProjectQueryParams();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        // ButterKnife.bind must follow inflation so the four row fields are set before initView
        // uses them.
        View view = inflater.inflate(R.layout.fragment_potential_project_query, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        slvProjectName.setTextContent(mParams.getProjectName());
        slvBeginContactTime.setTextContent(mParams.getBeginContactTime());
        slvEndContactTime.setTextContent(mParams.getEndContactTime());
        slvPartaName.setTextContent(mParams.getPartaName());
        // The dialog opens on the date currently shown in the row; a choice updates both the row
        // text and mParams in the same yyyy-MM-dd format, keeping the two in step.
        slvBeginContactTime.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(BaseYMDTimeDialogFragment.newInstance(MyDateUtil.parseDate(slvBeginContactTime.getTextContent
                        ())).setCallBack(new BaseYMDTimeDialogFragment.CallBack() {
                    @Override
                    public void select(Date mDate) {
                        slvBeginContactTime.setTextContent(MyDateUtil.formatDate(mDate,
                                "yyyy-MM-dd"));
                        mParams.setBeginContactTime(MyDateUtil.formatDate(mDate, "yyyy-MM-dd"));

                    }
                }));
            }
        });
        // Same as the begin picker, but it writes the end contact time.
        slvEndContactTime.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(BaseYMDTimeDialogFragment.newInstance(MyDateUtil.parseDate(slvEndContactTime.getTextContent())).setCallBack(new BaseYMDTimeDialogFragment.CallBack() {
                    @Override
                    public void select(Date mDate) {
                        slvEndContactTime.setTextContent(MyDateUtil.formatDate(mDate,
                                "yyyy-MM-dd"));
                        mParams.setEndContactTime(MyDateUtil.formatDate(mDate, "yyyy-MM-dd"));
                    }
                }));
            }
        });


    }

    @Override
    protected BaseParams collectParams() {
        // Text rows reach mParams only here, so typed edits are not kept unless this runs.
        mParams.setProjectName(slvProjectName.getTextContent());
        mParams.setPartaName(slvPartaName.getTextContent());
        Date beginDate = MyDateUtil.parseDate(mParams.getBeginContactTime());
        Date stopDate = MyDateUtil.parseDate(mParams.getEndContactTime());
        // If either date does not parse to a non-null value, the check is skipped, and same-day
        // pairs pass. Example: an end one day before the begin is rejected with a toast, and null
        // is returned instead of the params.
        if (beginDate != null && stopDate != null && !MyDateUtil.isSameDay(beginDate, stopDate) && stopDate.before
                (beginDate)) {
            ToastUtil.show(R.string.stopDateBeforeStartDate);
            return null;
        }
        return mParams;
    }

    @Override
    protected void clearConditions() {
        // Params and rows are reset together, because collectParams reads the names from the rows
        // but the dates from mParams; clearing only one side would bring old values back.
        mParams.setProjectName("");
        mParams.setBeginContactTime("");
        mParams.setEndContactTime("");
        mParams.setPartaName("");
        slvProjectName.clearContent();
        slvBeginContactTime.clearContent();
        slvEndContactTime.clearContent();
        slvPartaName.clearContent();
    }
}
