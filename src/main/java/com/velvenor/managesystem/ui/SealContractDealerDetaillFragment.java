package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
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
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.utils.PictureUtil;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.widget.MultiLinesViewNew;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

import org.json.JSONException;

import java.util.Date;

/**
 * 设备封存合同 (经销商一方): 按item的id从服务器取出合同显示, 下拉刷新。
 * <p>
 * A contract the user has ended ("end") is confirmed as returned, today, or reported lost, with
 * the two buttons. A returned one ("back") gets its damage assessment (cost and opinion) or its
 * late fee, each typed in and confirmed from the menu. The list opens the screen with operation
 * code 4 (confirm return), 5 (assess damage) or 6 (late fee). Every change returns RESULT_OK.
 */
public class SealContractDealerDetaillFragment extends BaseFragment {
    private static final String BASE_PATH = "/velvenorUI/intelligentFarmbyWJ/standard/dealerUserSealContract/dealerUserSealContract/";
    private static final int MODE_VIEW = 0;
    private static final int MODE_DAMAGE = 5;
    private static final int MODE_LATE_FEE = 6;
    @BindView(R.id.iv_plane)
    ImageView ivPlane;
    @BindView(R.id.slv_deviceName)
    SingleLineViewNew slvDeviceName;
    @BindView(R.id.slv_deviceIdentNo)
    SingleLineViewNew slvDeviceIdentNo;
    @BindView(R.id.slv_deviceKindName)
    SingleLineViewNew slvDeviceKindName;
    @BindView(R.id.slv_assetIdentNo)
    SingleLineViewNew slvAssetIdentNo;
    @BindView(R.id.slv_userName)
    SingleLineViewNew slvUserName;
    @BindView(R.id.slv_idcard)
    SingleLineViewNew slvIdcard;
    @BindView(R.id.slv_linkPhone)
    SingleLineViewNew slvLinkPhone;
    @BindView(R.id.slv_address)
    SingleLineViewNew slvAddress;
    @BindView(R.id.slv_beginDate)
    SingleLineViewNew slvBeginDate;
    @BindView(R.id.slv_endDate)
    SingleLineViewNew slvEndDate;
    @BindView(R.id.slv_realBeginDate)
    SingleLineViewNew slvRealBeginDate;
    @BindView(R.id.slv_realEndDate)
    SingleLineViewNew slvRealEndDate;
    @BindView(R.id.slv_realRent)
    SingleLineViewNew slvRealRent;
    @BindView(R.id.slv_price)
    SingleLineViewNew slvPrice;
    @BindView(R.id.slv_rent)
    SingleLineViewNew slvRent;
    @BindView(R.id.slv_deposit)
    SingleLineViewNew slvDeposit;
    @BindView(R.id.slv_backDate)
    SingleLineViewNew slvBackDate;//归还日期
    @BindView(R.id.slv_damageCost)
    SingleLineViewNew mSlvDamageCost;
    @BindView(R.id.slv_lateFee)
    SingleLineViewNew mSlvLateFee;
    @BindView(R.id.slv_examinationOpinion)
    MultiLinesViewNew mSlvExaminationOpinion;
    @BindView(R.id.btn_confirm_back)
    Button btnConfirmBack;//确认归还
    @BindView(R.id.btn_lose)
    Button btnLose;//设备丢失
    @BindView(R.id.slv_contractName)
    SingleLineViewNew mSlvContractName;
    @BindView(R.id.slv_districtName)
    SingleLineViewNew mSlvDistrictName;
    @BindView(R.id.psv_content)
    PullToRefreshScrollView mPsvContent;
    private DealerUserSealContract contract;
    private int operationCode;
    private int mode = MODE_VIEW;

    @Override
    public void initData() {
        super.initData();
        setBack(true);
        contract = mBaseParams.getItem() instanceof DealerUserSealContract ? (DealerUserSealContract) mBaseParams.getItem()
                : new DealerUserSealContract();
        operationCode = mBaseParams instanceof SealContractDetailParams ? ((SealContractDetailParams) mBaseParams).getOperationCode() : 0;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_seal_contract_dealer_detail;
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
        btnConfirmBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmBack();
            }
        });
        btnLose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                post("appLose.ht", new ParamsNotEmpty().put("id", contract.getId()));
            }
        });
        showContract();
        loadContract();
    }

    private void loadContract() {
        mActivity.volleyPost(ApiConst.getUrl(BASE_PATH + "appGetDetail.ht"), new ParamsNotEmpty().put("id", contract.getId()).getParams(),
                new VolleyResponse() {
                    @Override
                    public void onVolleyResponse(String response) throws JSONException {
                        mPsvContent.onRefreshComplete();
                        if (!isAdded()) {
                            return;
                        }
                        BaseOriginal<DealerUserSealContract> original = new Gson().fromJson(response,
                                new TypeToken<BaseOriginal<DealerUserSealContract>>() {
                                }.getType());
                        if (original != null && original.getRows() != null && !original.getRows().isEmpty()) {
                            contract = original.getRows().get(0);
                        }
                        runOperation();
                        showContract();
                    }

                    @Override
                    public void onVolleyError(VolleyError error) {
                        mPsvContent.onRefreshComplete();
                    }
                });
    }

    private void showContract() {
        PictureUtil.loadImage(contract.getPicturePath(), ivPlane);
        mSlvContractName.setTextContent(contract.getContractName());
        mSlvDistrictName.setTextContent(contract.getDistrictName());
        slvDeviceName.setTextContent(contract.getDeviceName());
        slvDeviceIdentNo.setTextContent(contract.getDeviceIdentNo());
        slvDeviceKindName.setTextContent(contract.getDeviceKindName());
        slvAssetIdentNo.setTextContent(contract.getAssetIdentNo());
        slvUserName.setTextContent(contract.getUserName());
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
        slvBackDate.setTextContent(contract.getBackDate());
        mSlvDamageCost.setTextContent(contract.getDamageCost());
        mSlvLateFee.setTextContent(contract.getLateFee());
        mSlvExaminationOpinion.setTextContent(contract.getExaminationOpinion());
        SingleLineViewNew[] lines = {mSlvContractName, mSlvDistrictName, slvDeviceName, slvDeviceIdentNo, slvDeviceKindName,
                slvAssetIdentNo, slvUserName, slvIdcard, slvLinkPhone, slvAddress, slvBeginDate, slvEndDate,
                slvRealBeginDate, slvRealEndDate, slvRealRent, slvPrice, slvRent, slvDeposit, slvBackDate};
        for (SingleLineViewNew line : lines) {
            line.setInputEnabled(false);
        }
        mSlvDamageCost.setInputEnabled(mode == MODE_DAMAGE);
        mSlvExaminationOpinion.setInputEnabled(mode == MODE_DAMAGE);
        mSlvLateFee.setInputEnabled(mode == MODE_LATE_FEE);
        int ended = "end".equals(contract.getDataStatus()) ? View.VISIBLE : View.GONE;
        btnConfirmBack.setVisibility(ended);
        btnLose.setVisibility(ended);
        mActivity.supportInvalidateOptionsMenu();
    }

    /**
     * Starts the action that the list's button asked for, once: confirming the return posts at
     * once, damage and late fee open their rows for typing.
     */
    private void runOperation() {
        int code = operationCode;
        operationCode = 0;
        if (code == 4 && "end".equals(contract.getDataStatus())) {
            confirmBack();
        } else if (code == MODE_DAMAGE || code == MODE_LATE_FEE) {
            mode = code;
        }
    }

    private void confirmBack() {
        post("appConfirmBack.ht", new ParamsNotEmpty()
                .put("id", contract.getId())
                .put("backDate", MyDateUtil.formatDate(new Date(), "yyyy-MM-dd")));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        if (mode != MODE_VIEW) {
            inflater.inflate(R.menu.menu_confirm, menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_item_confirm) {
            if (mode == MODE_DAMAGE) {
                if (mSlvDamageCost.isTextEmpty()) {
                    ToastUtil.show(R.string.notComplete);
                } else {
                    post("appSaveDamage.ht", new ParamsNotEmpty()
                            .put("id", contract.getId())
                            .put("damageCost", mSlvDamageCost.getTextContent())
                            .put("examinationOpinion", mSlvExaminationOpinion.getTextContent()));
                }
            } else if (mode == MODE_LATE_FEE) {
                if (mSlvLateFee.isTextEmpty()) {
                    ToastUtil.show(R.string.notComplete);
                } else {
                    post("appSaveLateFee.ht", new ParamsNotEmpty()
                            .put("id", contract.getId())
                            .put("lateFee", mSlvLateFee.getTextContent()));
                }
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void post(String action, ParamsNotEmpty params) {
        MyUtils.showProgressDialog(getActivity());
        mActivity.volleyPost(ApiConst.getUrl(BASE_PATH + action), params.getParams(), new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) throws JSONException {
                MyUtils.dismissProgressDialog();
                SuccessMessage message = new Gson().fromJson(response, SuccessMessage.class);
                if (message != null && "1".equals(message.getResult())) {
                    ToastUtil.show(R.string.success_operation);
                    mActivity.setResult(Activity.RESULT_OK);
                    mActivity.finish();
                } else {
                    ToastUtil.show(message == null || MyStringUtil.isEmpty(message.getMessage())
                            ? getString(R.string.failure_operation) : message.getMessage());
                }
            }

            @Override
            public void onVolleyError(VolleyError error) {
                MyUtils.dismissProgressDialog();
            }
        });
    }
}
