package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.base.BaseOriginal;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.base.BaseYMDTimeDialogFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.BaseParams;
import com.velvenor.managesystem.entity.DealerUserSealContract;
import com.velvenor.managesystem.entity.PayAndBackParams;
import com.velvenor.managesystem.entity.SealContractDetailParams;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.NumberUtil;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.utils.PictureUtil;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.widget.MultiLinesViewNew;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

import org.json.JSONException;

import java.util.Date;
import java.util.UUID;

/**
 * 设备封存合同 (用户一方)。type 2是为一台设备 (item的deviceId) 新签的合同, type 1是已有的合同
 * (item的id), 从服务器取出显示, 下拉刷新。
 * <p>
 * A new contract ("new") takes the user's details and dates, then is signed by hand and submitted.
 * A submitted one ("submit") is paid for through the pay screen: rent and deposit. A published
 * one ("publish") can be unlocked and a running one ("begin") locked. The list's buttons open the
 * screen with operation code 1 (submit), 2 (lock) or 3 (unlock), which starts that action once
 * the contract is loaded. Every change returns RESULT_OK.
 */
public class SealContractDetaillFragment extends BaseFragment {
    private static final String BASE_PATH = "/velvenorUI/intelligentFarmbyWJ/standard/dealerUserSealContract/dealerUserSealContract/";
    private static final int REQUEST_SIGN = 10;
    private static final int REQUEST_PAY = 11;
    private static final int MENU_SUBMIT = Menu.FIRST;
    private static final int MENU_LOCK = Menu.FIRST + 1;
    private static final int MENU_UNLOCK = Menu.FIRST + 2;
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
    @BindView(R.id.tv_contractDoc)
    TextView tvContractDoc;//合同文本
    @BindView(R.id.tv_totalMoney)
    TextView tvTotalMoney;//应付合计
    @BindView(R.id.btn_pay)
    Button btnPay;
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
    private DealerUserSealContract contract;
    private int type;
    private int operationCode;

    @Override
    public void initData() {
        super.initData();
        setBack(true);
        contract = mBaseParams.getItem() instanceof DealerUserSealContract ? (DealerUserSealContract) mBaseParams.getItem()
                : new DealerUserSealContract();
        type = mBaseParams.getType();
        operationCode = mBaseParams instanceof SealContractDetailParams ? ((SealContractDetailParams) mBaseParams).getOperationCode() : 0;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_seal_contract_detail;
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
        slvBeginDate.setOnClickContentListener(new DateClick(slvBeginDate));
        slvEndDate.setOnClickContentListener(new DateClick(slvEndDate));
        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay();
            }
        });
        tvContractDoc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!MyStringUtil.isEmpty(contract.getContractDocPath())) {
                    showDialog(ExtraDownLoadDialogFragment.newInstance("", contract.getContractDocPath()));
                }
            }
        });
        showContract();
        loadContract();
    }

    private class DateClick implements View.OnClickListener {
        private final SingleLineViewNew line;

        DateClick(SingleLineViewNew line) {
            this.line = line;
        }

        @Override
        public void onClick(View v) {
            if (!isNew()) {
                return;
            }
            showDialog(BaseYMDTimeDialogFragment.newInstance(new Date()).setCallBack(new BaseYMDTimeDialogFragment.CallBack() {
                @Override
                public void select(Date date) {
                    line.setTextContent(MyDateUtil.formatDate(date, "yyyy-MM-dd"));
                }
            }));
        }
    }

    private boolean isNew() {
        return MyStringUtil.isEmpty(contract.getDataStatus()) || "new".equals(contract.getDataStatus());
    }

    /**
     * A saved contract is asked for by its id, a new one by its device.
     */
    private void loadContract() {
        ParamsNotEmpty params = new ParamsNotEmpty();
        if (type == 2 && MyStringUtil.isEmpty(contract.getId())) {
            params.put("deviceId", contract.getDeviceId());
        } else {
            params.put("id", contract.getId());
        }
        mActivity.volleyPost(ApiConst.getUrl(BASE_PATH + "appGetDetail.ht"), params.getParams(), new VolleyResponse() {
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
                    DealerUserSealContract loaded = original.getRows().get(0);
                    if (MyStringUtil.isEmpty(loaded.getDeviceId())) {
                        loaded.setDeviceId(contract.getDeviceId());
                    }
                    contract = loaded;
                }
                showContract();
                runOperation();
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
        // A new contract starts with the user's own name.
        slvUserName.setTextContent(MyStringUtil.isEmpty(contract.getUserName()) && isNew()
                ? mCurrentUser.getRealName() : contract.getUserName());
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
        tvContractDoc.setText(contract.getContractDocName());
        tvTotalMoney.setText(NumberUtil.format(totalMoney()));
        boolean editable = isNew();
        SingleLineViewNew[] fixed = {mSlvContractName, mSlvDistrictName, slvDeviceName, slvDeviceIdentNo, slvDeviceKindName,
                slvAssetIdentNo, slvRealBeginDate, slvRealEndDate, slvRealRent, slvPrice, slvRent, slvDeposit,
                mSlvDamageCost, mSlvLateFee, mSlvExaminationOpinion, slvBeginDate, slvEndDate};
        for (SingleLineViewNew line : fixed) {
            line.setInputEnabled(false);
        }
        SingleLineViewNew[] typed = {slvUserName, slvIdcard, slvLinkPhone, slvAddress};
        for (SingleLineViewNew line : typed) {
            line.setInputEnabled(editable);
        }
        btnPay.setVisibility("submit".equals(contract.getDataStatus()) ? View.VISIBLE : View.GONE);
        mActivity.supportInvalidateOptionsMenu();
    }

    /**
     * rent + deposit
     */
    private double totalMoney() {
        return MyStringUtil.toDouble((Object) contract.getRent(), 0) + MyStringUtil.toDouble((Object) contract.getDeposit(), 0);
    }

    /**
     * Starts the action that the list's button asked for, once.
     */
    private void runOperation() {
        int code = operationCode;
        operationCode = 0;
        if (code == 1 && isNew()) {
            submit();
        } else if (code == 2 && "begin".equals(contract.getDataStatus())) {
            changeLock("appLock.ht");
        } else if (code == 3 && "publish".equals(contract.getDataStatus())) {
            changeLock("appUnlock.ht");
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        if (contract == null) {
            return;
        }
        if (isNew()) {
            menu.add(Menu.NONE, MENU_SUBMIT, Menu.NONE, "提交订单").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        } else if ("begin".equals(contract.getDataStatus())) {
            menu.add(Menu.NONE, MENU_LOCK, Menu.NONE, "上锁").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        } else if ("publish".equals(contract.getDataStatus())) {
            menu.add(Menu.NONE, MENU_UNLOCK, Menu.NONE, "解锁").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case MENU_SUBMIT:
                submit();
                return true;
            case MENU_LOCK:
                changeLock("appLock.ht");
                return true;
            case MENU_UNLOCK:
                changeLock("appUnlock.ht");
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Needs the user's details and dates, then the user's signature; the signature screen returns
     * the contract with its signature, which is submitted.
     */
    private void submit() {
        if (slvUserName.isTextEmpty() || slvIdcard.isTextEmpty() || slvLinkPhone.isTextEmpty()
                || slvBeginDate.isTextEmpty() || slvEndDate.isTextEmpty()) {
            ToastUtil.show(R.string.notComplete);
            return;
        }
        if (MyStringUtil.isEmpty(contract.getId())) {
            contract.setId(UUID.randomUUID().toString());
        }
        if (MyStringUtil.isEmpty(contract.getUserSignPath())) {
            BaseParams params = new BaseParams();
            params.setItem(contract);
            BaseVolleyActivity.newInstance(this, HandSignActivity.class, params, REQUEST_SIGN);
        } else {
            postSubmit();
        }
    }

    private void postSubmit() {
        ParamsNotEmpty params = new ParamsNotEmpty();
        params.put("id", contract.getId());
        params.put("deviceId", contract.getDeviceId());
        params.put("userId", mCurrentUser.getJobNumber());
        params.put("userName", slvUserName.getTextContent());
        params.put("idcard", slvIdcard.getTextContent());
        params.put("linkPhone", slvLinkPhone.getTextContent());
        params.put("address", slvAddress.getTextContent());
        params.put("beginDate", slvBeginDate.getTextContent());
        params.put("endDate", slvEndDate.getTextContent());
        params.put("userSignPath", contract.getUserSignPath());
        params.put("dataStatus", "submit");
        post("appSubmit.ht", params);
    }

    private void changeLock(String action) {
        post(action, new ParamsNotEmpty().put("id", contract.getId()));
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

    /**
     * Rent and deposit are paid on the pay screen, which keeps the amounts fixed.
     */
    private void pay() {
        PayAndBackParams params = new PayAndBackParams();
        params.setId(UUID.randomUUID().toString());
        params.setMainId(contract.getId());
        params.setPayMuch(String.valueOf(totalMoney()));
        params.setEditable(false);
        params.setMoneyType("5");
        params.setBookOrderNo(contract.getContractName());
        params.setOrderType("seal");
        params.setTitle(getString(R.string.sealContractDetail));
        PayAndBackActivity.newInstance(this, PayAndBackActivity.class, params, REQUEST_PAY);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_SIGN && data != null) {
            DealerUserSealContract signed = (DealerUserSealContract) data.getSerializableExtra(HandSignFragment.TAG);
            if (signed != null) {
                contract.setUserSignPath(signed.getUserSignPath());
                postSubmit();
            }
        } else if (requestCode == REQUEST_PAY) {
            mActivity.setResult(Activity.RESULT_OK);
            loadContract();
        }
    }
}
