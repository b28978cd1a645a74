/*
 * Shows every field of one project statistics record as read-only text. newInstance stores the
 * record in the arguments, onCreate reads it back and configures the action bar, and onCreateView
 * inflates the layout and fills it through bindViews, which relies on the record having been set
 * in onCreate. Most fields are copied straight from the record; only the remaining-days row is
 * derived, from the acceptance flag and the day count.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.NavUtils;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.ProjectCollectOriginal;
import com.velvenor.managesystem.zhibaoyun.R;

/**
 * 项目统计的单条项目详情
 */
public class DetailProjectCollectFragment extends Fragment {
    private TextView mTvProjectKind;
    private TextView mTvStages;
    private TextView mTvCustomer;
    private TextView mTvSignTime;
    private TextView mTvFinishTime;
    private TextView mTvProjectName;
    private TextView mTvSecondParty;
    private TextView mTvRegisteredTime;
    private TextView mTvNotes;
    private TextView mTvPmName;
    private TextView mTvRegisteredName;
    private TextView mTvProjectJoiner;
    private TextView mTvProjectDept;
    private TextView mTvProjectLeaveDays;
    /**
     * Set in onCreate; bindViews reads it without a null check.
     */
    private ProjectCollectOriginal.ProjectCollectContent content;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Both action-bar calls cast the host to BaseVolleyActivity, so only such an activity can
        // host this fragment.
        setHasOptionsMenu(true);
        ((BaseVolleyActivity) getActivity()).getSupportActionBar().setTitle(R.string.detail_project);
        ((BaseVolleyActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        content=(ProjectCollectOriginal.ProjectCollectContent)getArguments().getSerializable("com.velvenor.managesystem.ui.DetailProjectCollectFragment.EXTRA_CONTENT");
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up navigates to the parent activity declared for the host and does nothing here when
        // none is declared.
        switch (item.getItemId()) {
            case android.R.id.home:
                if (NavUtils.getParentActivityName(getActivity()) != null) {
                    NavUtils.navigateUpFromSameTask(getActivity());
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_detail_project, parent, false);
        bindViews(view);
        return view;
    }

    private void bindViews(View view) {
        mTvProjectKind=(TextView)view.findViewById(R.id.tv_projectKind);
        mTvProjectName=(TextView)view.findViewById(R.id.tv_projectName);
        mTvStages=(TextView)view.findViewById(R.id.tv_stages);
        mTvCustomer=(TextView)view.findViewById(R.id.tv_customer);
        mTvSecondParty=(TextView)view.findViewById(R.id.tv_secondParty);
        mTvProjectLeaveDays=(TextView)view.findViewById(R.id.tv_projectLeaveDays);
        mTvFinishTime=(TextView)view.findViewById(R.id.tv_finishTime);
        mTvSignTime=(TextView)view.findViewById(R.id.tv_signTime);
        mTvPmName=(TextView)view.findViewById(R.id.tv_pmName);
        mTvProjectDept=(TextView)view.findViewById(R.id.tv_projectDept);
        mTvProjectJoiner=(TextView)view.findViewById(R.id.tv_project_joiner);
        mTvRegisteredName=(TextView)view.findViewById(R.id.tv_registeredName);
        mTvRegisteredTime=(TextView)view.findViewById(R.id.tv_registeredTime);
        mTvNotes=(TextView)view.findViewById(R.id.tv_notes);
        mTvProjectKind.setText(content.getProjectKindName());
        mTvProjectName.setText(content.getProjectName());
        mTvStages.setText(content.getStages());
        mTvCustomer.setText(content.getPartaName());
        mTvSecondParty.setText(content.getPartbDeptName());
        // Remaining-days row: an accepted project ("T") shows the accepted text whatever its day
        // count; otherwise the count is parsed as an int, so "-3" shows the expired text and "5"
        // is shown as "5". An empty count leaves the view untouched, and a count that is not an
        // integer makes parseInt throw NumberFormatException.
        if("T".equals(content.getIfAcceptance())){
            mTvProjectLeaveDays.setText("已验收");
        }else if(!TextUtils.isEmpty(content.getProjectLeaveDays())){
            if(Integer.parseInt(content.getProjectLeaveDays())<0){
                mTvProjectLeaveDays.setText("已到期");
            }else{
                mTvProjectLeaveDays.setText(content.getProjectLeaveDays());
            }
        }
        // The finish-time row is filled from the required date, and the sign-time row from the
        // project sign date.
        mTvFinishTime.setText(content.getRequireDate());
        mTvSignTime.setText(content.getProjectSignDate());
        mTvPmName.setText(content.getPmName());
        mTvProjectDept.setText(content.getPmDeptName());
        mTvProjectJoiner.setText(content.getPrincipalNames());
        mTvRegisteredName.setText(content.getRegStaffName());
        mTvRegisteredTime.setText(content.getRegDate());
        mTvNotes.setText(content.getRemark());
    }

    /**
     * Factory that puts the record into the argument bundle under the key onCreate reads.
     */
    public static DetailProjectCollectFragment newInstance(ProjectCollectOriginal.ProjectCollectContent content) {
        Bundle args = new Bundle();
        args.putSerializable("com.velvenor.managesystem.ui.DetailProjectCollectFragment.EXTRA_CONTENT",content);
        DetailProjectCollectFragment fragment = new DetailProjectCollectFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
