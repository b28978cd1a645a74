/*
 * Records the late fee of one contract. Butter Knife binds the amount line and the description
 * box, and the confirm button posts them with the contract id. The contract comes from the base
 * params' item, or is an empty contract if the item has another type. A result of 1 closes the
 * activity with RESULT_OK so the caller can reload. Any other answer, or a network error, keeps
 * the form open with a failure toast.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.DealerUserSealContract;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.widget.MultiLinesViewNew;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

import butterknife.BindView;

/**
 * 合同逾期的滞纳金: 填写金额和说明, 确定后提交到该合同, 成功时以RESULT_OK关闭。
 * params的item是合同(DealerUserSealContract)。
 */
public class LateFeeDetailFragment extends BaseFragment {
    /**
     * The late fee amount is required; submit does not post while it is empty.
     */
    @BindView(R.id.slv_lateFee)
    SingleLineViewNew mSlvLateFee;
    /**
     * Optional description, sent as lateFeeDesc.
     */
    @BindView(R.id.slv_detail_back_concept)
    MultiLinesViewNew mSlvDetailBackConcept;
    @BindView(R.id.btn_confirmLateFee)
    Button mBtnConfirmLateFee;
    /**
     * Contract whose id is sent; without a contract item, the id comes from an empty contract.
     */
    private DealerUserSealContract contract;

    @Override
    public void initData() {
        super.initData();
        setBack(true);
        contract = mBaseParams.getItem() instanceof DealerUserSealContract
                ? (DealerUserSealContract) mBaseParams.getItem() : new DealerUserSealContract();
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_late_fee_detail;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        setTitleCustom(R.string.lateFee);
        mSlvLateFee.setTextTitle(R.string.lateFee);
        mSlvDetailBackConcept.setTextTitle(R.string.lateFeeDesc);
        mBtnConfirmLateFee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        // Only the amount is checked; the description may be empty.
        if (mSlvLateFee.isTextEmpty()) {
            ToastUtil.show(R.string.lateFeeHint);
            return;
        }
        ParamsNotEmpty params = new ParamsNotEmpty();
        params.put("id", contract.getId());
        params.put("lateFee", mSlvLateFee.getTextContent());
        params.put("lateFeeDesc", mSlvDetailBackConcept.getTextContent());
        MyUtils.showProgressDialog(getActivity());
        mActivity.volleyPost(ApiConst.getUrl("/velvenorUI/intelligentFarmbyWJ/standard/dealerUserSealContract/dealerUserSealContract/appSaveLateFee.ht"),
                params.getParams(), new VolleyResponse() {
                    @Override
                    public void onVolleyResponse(String response) {
                        // The progress dialog is dismissed first on each path, so it does not stay
                        // up after an answer.
                        MyUtils.dismissProgressDialog();
                        SuccessMessage message = new Gson().fromJson(response, SuccessMessage.class);
                        if (message != null && "1".equals(message.getResult())) {
                            ToastUtil.show(R.string.success_operation);
                            // The result is set before finish so that the caller receives
                            // RESULT_OK.
                            mActivity.setResult(Activity.RESULT_OK);
                            mActivity.finish();
                        } else {
                            ToastUtil.show(R.string.failure_operation);
                        }
                    }

                    @Override
                    public void onVolleyError(VolleyError error) {
                        MyUtils.dismissProgressDialog();
                        ToastUtil.show(R.string.failure_operation);
                    }
                });
    }
}
