/*
 * Shows one attendance sign summary as labelled rows and, when the record has related documents,
 * offers a link to their list. newInstance packs the summary into the arguments, and onCreate
 * reads it back. onCreateView first finds the row views and then fills them, so bindViews must run
 * before bindData. The summary object is shared by bindData and the click handler it installs.
 */
package com.velvenor.managesystem.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.SignSummaryOriginal;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

public class SignSummaryDetailFragment extends BaseFragment {
    private SingleLineViewNew staffNameView, signInTimeView, signInPlaceView, signOutTimeView, signOutPlaceView, workingHoursView, attendanceStatusView, attendanceListView, regStaffNameView, regDateView;
    private SignSummaryOriginal.SignSummaryContent summaryContent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBack(true);
        setTitleCustom(R.string.signSummaryDetail);
        // The key matches the one newInstance writes, so the fragment is meant to be created
        // through newInstance, which supplies this argument.
        summaryContent = (SignSummaryOriginal.SignSummaryContent) getArguments().getSerializable("com.velvenor.managesystem.ui.SignSummaryDetailFragment.EXTRA_VALUE");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sign_summarey, container, false);
        bindViews(view);
        bindData();
        return view;
    }

    private void bindViews(View view) {
        staffNameView = (SingleLineViewNew) view.findViewById(R.id.tv_staffName);
        signInTimeView = (SingleLineViewNew) view.findViewById(R.id.tv_signInTime);
        signInPlaceView = (SingleLineViewNew) view.findViewById(R.id.tv_signInPlace);
        signOutTimeView = (SingleLineViewNew) view.findViewById(R.id.tv_signIOutTime);
        signOutPlaceView = (SingleLineViewNew) view.findViewById(R.id.tv_signIOutPlace);
        workingHoursView = (SingleLineViewNew) view.findViewById(R.id.tv_workingHours);
        attendanceStatusView = (SingleLineViewNew) view.findViewById(R.id.tv_attendanceStatus);
        attendanceListView = (SingleLineViewNew) view.findViewById(R.id.tv_attendanceList);
        regStaffNameView = (SingleLineViewNew) view.findViewById(R.id.tv_regStaffName);
        regDateView = (SingleLineViewNew) view.findViewById(R.id.tv_tv_regStaffDate);
    }

    private void bindData() {
        staffNameView.setTextContent(summaryContent.getStaffName());
        signInTimeView.setTextContent(summaryContent.getPsignInTime());
        signInPlaceView.setTextContent(summaryContent.getPsignInPlace());
        signOutTimeView.setTextContent(summaryContent.getPsignOutTime());
        signOutPlaceView.setTextContent(summaryContent.getPsignOutPlace());
        workingHoursView.setTextContent(summaryContent.getOnPositionHours());
        attendanceStatusView.setTextContent(summaryContent.getAttendStatusName());
        regStaffNameView.setTextContent(summaryContent.getRegStaffName());
        regDateView.setTextContent(summaryContent.getRegDate());
        // Only a RelRecKinds of "T", compared ignoring case, enables the link. Null, empty or any
        // other value clears the hint, hides the row's logo and attaches no click listener.
        if (TextUtils.isEmpty(summaryContent.getRelRecKinds()) || !"T".equalsIgnoreCase(summaryContent.getRelRecKinds())) {
            attendanceListView.setHint("");
            attendanceListView.getIvLogo().setVisibility(View.INVISIBLE);
        } else {
            attendanceListView.setTextContent("单据明细");
            // The primary colour sets the link text apart from the plain value rows above it.
            attendanceListView.getTvContent().setTextColor(getResources().getColor(R.color.primary));
            attendanceListView.setOnClickContentListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog entity carries the registering staff name and the record date,
                    // and the query list screen receives it as its extra.
                    CustomerDialog customerDialog = new CustomerDialog(summaryContent.getRegStaffName(), summaryContent.getRecordDate());
                    Intent intent = new Intent(getActivity(), AttendanceSummaryQueryListActivity.class);
                    intent.putExtra("com.velvenor.managesystem.ui.AttendanceSummaryQueryListFragment.EXTRA_VALUE", customerDialog);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * The same key is read back in onCreate, and the item goes into the Bundle as a Serializable.
     */
    public static SignSummaryDetailFragment newInstance(SignSummaryOriginal.SignSummaryContent item) {
        Bundle args = new Bundle();
        args.putSerializable("com.velvenor.managesystem.ui.SignSummaryDetailFragment.EXTRA_VALUE", item);

        SignSummaryDetailFragment fragment = new SignSummaryDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }


}
