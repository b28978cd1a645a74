/*
 * Holds the contract and operation code taken from the params, shows the contract's values in the
 * rows through showFields, and loads it again on each pull to refresh. A subclass supplies
 * loadContract, which sends the request, and onLoaded, which receives the first row of the answer
 * or null. Actions go through post, which shows a progress dialog, treats only a result of "1" as
 * success, and then finishes the activity with RESULT_OK. Otherwise it shows the server's message
 * or a generic failure text.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.base.BaseOriginal;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.DealerUserSealContract;
import com.velvenor.managesystem.entity.SealContractDetailParams;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.utils.PictureUtil;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.widget.MultiLinesViewNew;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

import org.json.JSONException;

/**
 * What both sides' device seal contract screens share: the contract's rows, loading it from the
 * server (pull to refresh loads it again), and the actions' post that closes the screen with
 * RESULT_OK. The item of the params is the contract; SealContractDetailParams carry the list
 * button's operation code.
 */
public abstract class SealContractBaseFragment extends BaseFragment {
    /**
     * Both load and post append their action to this path before ApiConst turns it into a full
     * URL.
     */
    protected static final String BASE_PATH = "/velvenorUI/intelligentFarmbyWJ/standard/dealerUserSealContract/dealerUserSealContract/";
    @BindView(R.id.iv_plane)
    ImageView ivPlane;
    @BindView(R.id.slv_deviceName)
    SingleLineViewNew slvDeviceName;//设备名称
    @BindView(R.id.slv_deviceIdentNo)
    SingleLineViewNew slvDeviceIdentNo;//设备识别号
    @BindView(R.id.slv_deviceKindName)
    SingleLineViewNew slvDeviceKindName;//设备类别
    @BindView(R.id.slv_assetIdentNo)
    SingleLineViewNew slvAssetIdentNo;//资产编号
    @BindView(R.id.slv_userName)
    SingleLineViewNew slvUserName;//用户姓名
    @BindView(R.id.slv_idcard)
    SingleLineViewNew slvIdcard;//身份证号
    @BindView(R.id.slv_linkPhone)
    SingleLineViewNew slvLinkPhone;//联系电话
    @BindView(R.id.slv_address)
    SingleLineViewNew slvAddress;//地址
    @BindView(R.id.slv_beginDate)
    SingleLineViewNew slvBeginDate;//开始日期
    @BindView(R.id.slv_endDate)
    SingleLineViewNew slvEndDate;//结束日期
    @BindView(R.id.slv_realBeginDate)
    SingleLineViewNew slvRealBeginDate;//实际开始日期
    @BindView(R.id.slv_realEndDate)
    SingleLineViewNew slvRealEndDate;//实际结束日期
    @BindView(R.id.slv_realRent)
    SingleLineViewNew slvRealRent;//实际租金
    @BindView(R.id.slv_price)
    SingleLineViewNew slvPrice;//单价
    @BindView(R.id.slv_rent)
    SingleLineViewNew slvRent;//租金
    @BindView(R.id.slv_deposit)
    SingleLineViewNew slvDeposit;//押金
    @BindView(R.id.slv_damageCost)
    SingleLineViewNew mSlvDamageCost;//损坏赔偿
    @BindView(R.id.slv_lateFee)
    SingleLineViewNew mSlvLateFee;//滞纳金
    @BindView(R.id.slv_examinationOpinion)
    MultiLinesViewNew mSlvExaminationOpinion;//验收意见
    @BindView(R.id.slv_contractName)
    SingleLineViewNew mSlvContractName;//合同名称
    @BindView(R.id.slv_districtName)
    SingleLineViewNew mSlvDistrictName;//所在地区
    @BindView(R.id.psv_content)
    PullToRefreshScrollView mPsvContent;
    /**
     * showFields reads only this field, so it must hold the contract to display before showFields
     * is called.
     */
    protected DealerUserSealContract contract;
    /**
     * Stays 0 when the params are not SealContractDetailParams.
     */
    protected int operationCode;

    /**
     * Runs on each pull to refresh.
     */
    protected abstract void loadContract();

    /**
     * The contract the server answered with, or null when it had none.
     */
    protected abstract void onLoaded(DealerUserSealContract loaded);

    @Override
    public void initData() {
        super.initData();
        setBack(true);
        // An empty contract stands in when the item is missing or of another type, so later
        // getters never run on null.
        contract = mBaseParams.getItem() instanceof DealerUserSealContract ? (DealerUserSealContract) mBaseParams.getItem()
                : new DealerUserSealContract();
        // Operation code defaults to 0 if the params carry none.
        operationCode = mBaseParams instanceof SealContractDetailParams ? ((SealContractDetailParams) mBaseParams).getOperationCode() : 0;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        setTitleCustom(R.string.sealContractDetail);
        mPsvContent.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                loadContract();
            }
        });
    }

    protected void load(ParamsNotEmpty params) {
        mActivity.volleyPost(ApiConst.getUrl(BASE_PATH + "appGetDetail.ht"), params.getParams(), new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) throws JSONException {
                // The refresh indicator is stopped before the isAdded check, so it stops even when
                // the fragment has already left its activity.
                mPsvContent.onRefreshComplete();
                if (!isAdded()) {
                    return;
                }
                // The answer is read as a BaseOriginal list; only its first row is used, and null
                // is passed when the answer, its rows or the list is empty.
                BaseOriginal<DealerUserSealContract> original = new Gson().fromJson(response,
                        new TypeToken<BaseOriginal<DealerUserSealContract>>() {
                        }.getType());
                onLoaded(original != null && original.getRows() != null && !original.getRows().isEmpty()
                        ? original.getRows().get(0) : null);
            }

            @Override
            public void onVolleyError(VolleyError error) {
                // On a network error onLoaded is not called, so the rows keep whatever they showed
                // before.
                mPsvContent.onRefreshComplete();
            }
        });
    }

    /**
     * The user name is passed in rather than read from the contract, so each subclass chooses
     * which name appears in that row.
     */
    protected void showFields(String userName) {
        // The picture comes from the contract's picture path and is loaded into the top image.
        PictureUtil.loadImage(contract.getPicturePath(), ivPlane);
        mSlvContractName.setTextContent(contract.getContractName());
        mSlvDistrictName.setTextContent(contract.getDistrictName());
        slvDeviceName.setTextContent(contract.getDeviceName());
        slvDeviceIdentNo.setTextContent(contract.getDeviceIdentNo());
        slvDeviceKindName.setTextContent(contract.getDeviceKindName());
        slvAssetIdentNo.setTextContent(contract.getAssetIdentNo());
        slvUserName.setTextContent(userName);
        slvIdcard.setTextContent(contract.getIdcard());
        slvLinkPhone.setTextContent(contract.getLinkPhone());
        slvAddress.setTextContent(contract.getAddress());
        slvBeginDate.setTextContent(contract.getBeginDate());
        slvEndDate.setTextContent(contract.getEndDate());
        slvRealBeginDate.setTextContent(contract.getRealBeginDate());
        slvRealEndDate.setTextContent(contract.getRealEndDate());
        slvRealRent.setTextContent(contract.getRealRent());
        slvPrice.setTextContent(contract.getPrice());
        slvRent.setTextContent(contract.getRent());
        slvDeposit.setTextContent(contract.getDeposit());
        mSlvDamageCost.setTextContent(contract.getDamageCost());
        mSlvLateFee.setTextContent(contract.getLateFee());
        mSlvExaminationOpinion.setTextContent(contract.getExaminationOpinion());
    }

    /**
     * Only a result of "1" closes the screen; every other answer keeps it open so the user can try
     * again.
     */
    protected void post(String action, ParamsNotEmpty params) {
        MyUtils.showProgressDialog(getActivity());
        mActivity.volleyPost(ApiConst.getUrl(BASE_PATH + action), params.getParams(), new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) throws JSONException {
                MyUtils.dismissProgressDialog();
                // Gson yields null for an empty response, and that case is handled as a failure
                // below.
                SuccessMessage message = new Gson().fromJson(response, SuccessMessage.class);
                if (message != null && "1".equals(message.getResult())) {
                    ToastUtil.show(R.string.success_operation);
                    // RESULT_OK tells the calling screen that the action went through before this
                    // activity finishes.
                    mActivity.setResult(Activity.RESULT_OK);
                    mActivity.finish();
                } else {
                    // Shows the server's own message when there is one, and the generic failure
                    // text otherwise.
                    ToastUtil.show(message == null || MyStringUtil.isEmpty(message.getMessage())
                            ? getString(R.string.failure_operation) : message.getMessage());
                }
            }

            @Override
            public void onVolleyError(VolleyError error) {
                // A network error only closes the progress dialog; no toast is shown and the
                // screen stays open.
                MyUtils.dismissProgressDialog();
            }
        });
    }
}
