/*
 * Shows one project statistics record, but only the rows whose matching query field was filled in.
 * newInstance stores the record and the query in the arguments, onCreate reads both back and sets
 * up the action bar, and onCreateView inflates the layout and passes it to bindViews. For each
 * condition, bindViews hides the whole row when the query value is empty and otherwise shows the
 * record's own value, never the query's. The project-number view is filled for every record.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.ProjectCollectOriginal;
import com.velvenor.managesystem.zhibaoyun.R;

/**
 * 项目统计的单条详情，只显示查询条件中用到的字段
 */
public class DetailProjectCountFragment extends Fragment {
    private TextView mTvProjectKind;
    private TextView mTvStages;
    private TextView mTvCustomer;
    private TextView mTvSignDate;
    private TextView mTvFinishTime;
    private TextView mTvPmName;
    private TextView mTvIsCheck;
    private TextView mTvProjectNum;
    private ProjectCollectOriginal.ProjectCollectContent content;
    private LinearLayout mLlProjectKind;
    private LinearLayout mLlCustomer;
    private LinearLayout mLlStages;
    private LinearLayout mLlFinishTime;
    private LinearLayout mLlSignTime;
    private LinearLayout mLlPmName;
    /**
     * Query conditions; only whether each field is empty matters here, and their contents are
     * never displayed.
     */
    private ProjectCountContent query;
    private LinearLayout mLlIsCheck;
    private String emptyText="";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The host must be a BaseVolleyActivity because of the casts on the action-bar calls.
        setHasOptionsMenu(true);
        ((BaseVolleyActivity) getActivity()).getSupportActionBar().setTitle(R.string.detail_project);
        ((BaseVolleyActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Both keys have to match the ones written in newInstance and by
        // DetailProjectCountActivity.
        content=(ProjectCollectOriginal.ProjectCollectContent)getArguments().getSerializable("com.velvenor.managesystem.entity.DetailProjectCountFragment.EXTRA_CONTENT");
        query=(ProjectCountContent)getArguments().getSerializable("com.velvenor.managesystem.entity.DetailProjectCountFragment.EXTRA_QUERY");
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up only navigates when a parent activity is declared for the host.
                if (NavUtils.getParentActivityName(getActivity()) != null) {
                    NavUtils.navigateUpFromSameTask(getActivity());
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_detail_projectcount, parent, false);
        bindViews(view);
        return view;
    }

    private void bindViews(View view) {
        mLlPmName=(LinearLayout)view.findViewById(R.id.ll_pmName);
        mLlCustomer=(LinearLayout)view.findViewById(R.id.ll_customer);
        mLlProjectKind=(LinearLayout)view.findViewById(R.id.ll_projectKind);
        mLlStages=(LinearLayout)view.findViewById(R.id.ll_stages);
        mLlFinishTime=(LinearLayout)view.findViewById(R.id.ll_finishTime);
        mLlSignTime=(LinearLayout)view.findViewById(R.id.ll_signTime);
        mLlIsCheck=(LinearLayout)view.findViewById(R.id.ll_isCheck);
        mTvPmName=(TextView)view.findViewById(R.id.tv_pmName);
        mTvCustomer=(TextView)view.findViewById(R.id.tv_customer);
        mTvProjectKind=(TextView)view.findViewById(R.id.tv_projectKind);
        mTvStages=(TextView)view.findViewById(R.id.tv_stages);
        mTvFinishTime=(TextView)view.findViewById(R.id.tv_finishTime);
        mTvSignDate=(TextView)view.findViewById(R.id.tv_signDate);
        mTvIsCheck=(TextView)view.findViewById(R.id.tv_isCheck);
        mTvProjectNum=(TextView)view.findViewById(R.id.tv_projectNum);
        // Example: a query with only pmName set leaves the pmName row visible with the record's
        // value and sets every other condition row to GONE, which removes it from the layout
        // instead of leaving a blank gap.
        if(TextUtils.isEmpty(query.getPmName())) {
            mLlPmName.setVisibility(View.GONE);
        }else{
            mTvPmName.setText(content.getPmName());
        }
        if(TextUtils.isEmpty(query.getCustomer())) {
            mLlCustomer.setVisibility(View.GONE);
        }else{
            mTvCustomer.setText(content.getPartaName());
        }
        if(TextUtils.isEmpty(query.getProjectKind())) {
            mLlProjectKind.setVisibility(View.GONE);
        }else{
            mTvProjectKind.setText(content.getProjectKindName());
        }
        if(TextUtils.isEmpty(query.getStages())) {
            mLlStages.setVisibility(View.GONE);
        }else{
            mTvStages.setText(content.getStages());
        }
        if(TextUtils.isEmpty(query.getFinishTime())) {
            mLlFinishTime.setVisibility(View.GONE);
        }else{
            mTvFinishTime.setText(content.getRequireDate());
        }
        if(TextUtils.isEmpty(query.getSignTime())) {
            mLlSignTime.setVisibility(View.GONE);
        }else{
            mTvSignDate.setText(content.getProjectSignDate());
        }
        // Acceptance is shown as text: "F" gives the not-accepted text and "T" the accepted text;
        // any other value leaves the view as the layout defines it.
        if(TextUtils.isEmpty(query.getIsCheck())) {
            mLlIsCheck.setVisibility(View.GONE);
        }else{
            if("F".equals(content.getIfAcceptance())){
                mTvIsCheck.setText("未验收");
            }else if("T".equals(content.getIfAcceptance())){
                mTvIsCheck.setText("已验收");
            }
        }
        // Not tied to any query field, so this view is filled for every record, here from the
        // record's remark.
        mTvProjectNum.setText(content.getRemark());
    }

    /**
     * Both objects go into the arguments as Serializable values, so they are restored with the
     * fragment.
     */
    public static DetailProjectCountFragment newInstance(ProjectCollectOriginal.ProjectCollectContent content, ProjectCountContent query) {
        Bundle args = new Bundle();
        args.putSerializable("com.velvenor.managesystem.entity.DetailProjectCountFragment.EXTRA_CONTENT",content);
        args.putSerializable("com.velvenor.managesystem.entity.DetailProjectCountFragment.EXTRA_QUERY",query);
        DetailProjectCountFragment fragment = new DetailProjectCountFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
