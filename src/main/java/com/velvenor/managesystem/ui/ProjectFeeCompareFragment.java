/*
 * Shows a cost comparison for one project. initData takes the project from the base params.
 * initView sets the title and calls loadTotalAmount, which posts the member code and project id.
 * Its reply fills five fixed amount rows, then either appends one inflated row per cost category
 * to the container or, when there are none, adds a zero total to the actual-fee label. initData
 * has to run before initView, because the request reads the project id that initData stores.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.ProjectCollectOriginal;
import com.velvenor.managesystem.entity.ProjectFeeIntroduce;
import com.velvenor.managesystem.entity.ProjectFeeIntroduceOriginal;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

import org.json.JSONException;

public class ProjectFeeCompareFragment extends BaseFragment{
	/**
	 * Receives one inflated row for each entry in the reply's rows list.
	 */
	@BindView(R.id.ll_container)
	LinearLayout mLlContainer;
	@BindView(R.id.slv_directAmount)
	SingleLineViewNew mSlvDirectAmount;
	@BindView(R.id.slv_indirectAmount)
	SingleLineViewNew mSlvIndirectAmount;
	@BindView(R.id.slv_overAmount)
	SingleLineViewNew mSlvOverAmount;
	@BindView(R.id.slv_contractAmount)
	SingleLineViewNew mSlvContractAmount;
	@BindView(R.id.slv_profitAmount)
	SingleLineViewNew mSlvProfitAmount;
	@BindView(R.id.tv_actualFee)
	TextView mTvActualFee;
	/**
	 * Project whose id is sent with the request. After initData it is never null, because a new
	 * empty content object is used when the params carry some other item.
	 */
	private ProjectCollectOriginal.ProjectCollectContent projectContent;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_project_fee_compare, container, false);
		// Binds the @BindView fields to views in the inflated layout; they stay null until this
		// runs.
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void initData() {
		super.initData();
		// Uses the params item only if it is a ProjectCollectContent. Any other item, including
		// null, fails the instanceof test and yields a fresh empty content, so getId later has an
		// object to act on.
		projectContent = (mBaseParams.getItem() instanceof ProjectCollectOriginal.ProjectCollectContent) ? (ProjectCollectOriginal.ProjectCollectContent) mBaseParams.getItem() : new ProjectCollectOriginal().new ProjectCollectContent();
	}

	@Override
	public void initView(View view, Bundle savedInstanceState) {
		super.initView(view, savedInstanceState);
		setTitleCustom("费用对比");
		loadTotalAmount();
	}

	private void loadTotalAmount() {
		String url = ApiConst.getUrl(" /velvenorUI/projectManagement/standard/projectBudgetList/projectBudgetList/getTotalAmount.ht");
		ParamsNotEmpty params = new ParamsNotEmpty();
		params.put("memberCode", mCurrentUser.getMemberCode());
		params.put("projectId", projectContent.getId());
		// The dialog is dismissed in both the success and the error callback, so any outcome
		// closes it.
		MyUtils.showDialogLoading(mActivity);
		mActivity.volleyPost(url, params.getParams(), new VolleyResponse() {
			@Override
			public void onVolleyResponse(String response) throws JSONException {
				MyUtils.dismissDialogLoading();
				ProjectFeeIntroduceOriginal info = new Gson().fromJson(response, ProjectFeeIntroduceOriginal.class);
				// Each amount goes through formatAmount before it is shown.
				mSlvDirectAmount.setTextContent(MyStringUtil.formatAmount(info.getDirectAmount()));
				mSlvIndirectAmount.setTextContent(MyStringUtil.formatAmount(info.getIndirectAmount()));
				mSlvOverAmount.setTextContent(MyStringUtil.formatAmount(info.getOverAmount()));
				mSlvContractAmount.setTextContent(MyStringUtil.formatAmount(info.getContractAmount()));
				mSlvProfitAmount.setTextContent(MyStringUtil.formatAmount(info.getProfitAmount()));
				// A null or empty rows list adds no category rows. It appends the zero total to
				// whatever text the label already holds, so a label reading X becomes X：0.0元, and
				// the return skips the loop.
				if(info.getRows() == null || info.getRows().size() == 0) {
					mTvActualFee.setText(mTvActualFee.getText() + "：0.0元");
					return;
				}
				for(ProjectFeeIntroduce item : info.getRows()){
					// Inflating with a null parent and attach false returns the layout's root
					// view, which must be a SingleLineViewNew for this cast to succeed.
					SingleLineViewNew slv = (SingleLineViewNew)mActivity.getLayoutInflater().inflate(R.layout.single_line_view, null, false);
					// Title is the category name followed by a unit suffix; the content is its
					// formatted amount.
					slv.setTextTitle(item.getCATEGORY_NAME() + "(元)：");
					slv.setTextContent(MyStringUtil.formatAmount(item.getPOUT_AMOUNT()));
					mLlContainer.addView(slv);
				}
			}

			@Override
			public void onVolleyError(VolleyError error) {
				// On failure only the dialog closes, and every row keeps the text it had.
				MyUtils.dismissDialogLoading();
			}
		});
	}

}
