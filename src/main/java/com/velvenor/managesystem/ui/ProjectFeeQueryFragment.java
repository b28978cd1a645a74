/*
 * Shows a project's fee summary and links it to four detail screens. initData takes the project
 * from the base params. initView sets the title, posts the member code and project id to fetch the
 * budget and paid summary texts, and wires four rows. The direct and indirect rows open
 * ProjectFeeBudgetListActivity with a type string. The actual and compare rows open their own
 * activities with only the project. Every launch uses request code 0.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.BaseParams;
import com.velvenor.managesystem.entity.ProjectCollectOriginal;
import com.velvenor.managesystem.entity.ProjectFeeBudgetParams;
import com.velvenor.managesystem.entity.ProjectFeeIntroduceOriginal;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.widget.SingleLineView;
import com.velvenor.managesystem.zhibaoyun.R;

import org.json.JSONException;

public class ProjectFeeQueryFragment extends BaseFragment{
	@BindView(R.id.tv_strBudget)
	TextView mTvStrBudget;
	@BindView(R.id.tv_strPay)
	TextView mTvStrPay;
	@BindView(R.id.slv_projectFeeBudgetDirect)
	SingleLineView mSlvProjectFeeBudgetDirect;
	@BindView(R.id.slv_projectFeeBudgetIndirect)
	SingleLineView mSlvProjectFeeBudgetIndirect;
	@BindView(R.id.slv_projectFeeBudgetActual)
	SingleLineView mSlvProjectFeeBudgetActual;
	@BindView(R.id.slv_projectFeeBudgetCompare)
	SingleLineView mSlvProjectFeeBudgetCompare;
	/**
	 * Shared by the request and all four click handlers, which read it at click time.
	 */
	private ProjectCollectOriginal.ProjectCollectContent projectContent;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_project_fee_query, container, false);
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void initData() {
		super.initData();
		// A null or non-matching item yields an empty content object, so getId and the launched
		// screens still receive a non-null project.
		projectContent = (mBaseParams.getItem() instanceof ProjectCollectOriginal.ProjectCollectContent) ? (ProjectCollectOriginal.ProjectCollectContent) mBaseParams.getItem() : new ProjectCollectOriginal().new ProjectCollectContent();
	}

	@Override
	public void initView(View view, Bundle savedInstanceState) {
		super.initView(view, savedInstanceState);
		setTitleCustom("项目费用综合查询");
		loadTotalAmount();
		mSlvProjectFeeBudgetDirect.setOnClickContentListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The second argument, "direct" here and "indirect" in the next handler, is the
				// only difference between the two budget-list launches.
				BaseVolleyActivity.newInstance(ProjectFeeQueryFragment.this, ProjectFeeBudgetListActivity.class, new ProjectFeeBudgetParams(projectContent, "direct"), 0);
			}
		});
		mSlvProjectFeeBudgetIndirect.setOnClickContentListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				BaseVolleyActivity.newInstance(ProjectFeeQueryFragment.this, ProjectFeeBudgetListActivity.class, new ProjectFeeBudgetParams(projectContent, "indirect"), 0);
			}
		});
		mSlvProjectFeeBudgetActual.setOnClickContentListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The actual and compare screens get plain BaseParams carrying only the project.
				BaseVolleyActivity.newInstance(ProjectFeeQueryFragment.this, ProjectFeeActualPagerActivity.class, new BaseParams().setItem(projectContent), 0);
			}
		});
		mSlvProjectFeeBudgetCompare.setOnClickContentListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				BaseVolleyActivity.newInstance(ProjectFeeQueryFragment.this, ProjectFeeCompareActivity.class, new BaseParams().setItem(projectContent), 0);
			}
		});
	}

	private void loadTotalAmount() {
		String url = ApiConst.getUrl(" /velvenorUI/projectManagement/standard/projectBudgetList/projectBudgetList/getTotalAmount.ht");
		ParamsNotEmpty params = new ParamsNotEmpty();
		params.put("memberCode", mCurrentUser.getMemberCode());
		params.put("projectId", projectContent.getId());
		// Both callbacks dismiss this dialog, so it closes on either a reply or an error.
		MyUtils.showDialogLoading(mActivity);
		mActivity.volleyPost(url, params.getParams(), new VolleyResponse() {
			@Override
			public void onVolleyResponse(String response) throws JSONException {
				MyUtils.dismissDialogLoading();
				ProjectFeeIntroduceOriginal info = new Gson().fromJson(response, ProjectFeeIntroduceOriginal.class);
				// The same endpoint returns the amounts that ProjectFeeCompareFragment lists; this
				// screen shows only the two summary strings.
				mTvStrBudget.setText(info.getStrBudget());
				mTvStrPay.setText(info.getStrPay());
			}

			@Override
			public void onVolleyError(VolleyError error) {
				MyUtils.dismissDialogLoading();
			}
		});
	}

}
