/*
 * Shows one sealing contract from the renting user's side and carries it through signing, paying
 * and locking. initView draws the held contract, then loadContract fetches it by id, or by device
 * and user for a type 2 contract with no id yet. onLoaded replaces the contract, redraws it and
 * runs the list's operation code once. isNew (an empty or "new" status) decides which rows take
 * typing, whether the dates can be picked and which menu item shows. Submitting passes through the
 * hand-signature screen unless a signature path is already held, paying passes through the pay
 * screen, and both answers arrive in onActivityResult.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.base.BaseYMDTimeDialogFragment;
import com.velvenor.managesystem.entity.BaseParams;
import com.velvenor.managesystem.entity.DealerUserSealContract;
import com.velvenor.managesystem.entity.PayAndBackParams;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.NumberUtil;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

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
public class SealContractDetaillFragment extends SealContractBaseFragment {
    /**
     * The request codes tell the signature answer from the pay answer in onActivityResult.
     */
    private static final int REQUEST_SIGN = 10;
    private static final int REQUEST_PAY = 11;
    /**
     * The menu items are added in code rather than inflated, with ids counted from Menu.FIRST.
     */
    private static final int MENU_SUBMIT = Menu.FIRST;
    private static final int MENU_LOCK = Menu.FIRST + 1;
    private static final int MENU_UNLOCK = Menu.FIRST + 2;
    @BindView(R.id.tv_contractDoc)
    TextView tvContractDoc;//合同文本
    @BindView(R.id.tv_totalMoney)
    TextView tvTotalMoney;//应付合计
    @BindView(R.id.btn_pay)
    Button btnPay;
    private int type;

    @Override
    public void initData() {
        super.initData();
        // type is read here, before initView's first loadContract needs it.
        type = mBaseParams.getType();
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_seal_contract_detail;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        // Each date row gets its own picker; DateClick does nothing once the contract is no longer
        // new.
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
                // The download dialog opens only when the contract has a document path.
                if (!MyStringUtil.isEmpty(contract.getContractDocPath())) {
                    showDialog(ExtraDownLoadDialogFragment.newInstance("", contract.getContractDocPath()));
                }
            }
        });
        showContract();
        loadContract();
    }

    /**
     * Writes the picked date into its own row as yyyy-MM-dd; the picker opens at today's date.
     */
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
        // A null or empty status counts as new, so a contract not yet saved can be edited.
        return MyStringUtil.isEmpty(contract.getDataStatus()) || "new".equals(contract.getDataStatus());
    }

    /**
     * A saved contract is asked for by its id, a new one by its device and the user (the user's own
     * contract for the device, as the list filters by userId).
     */
    @Override
    protected void loadContract() {
        ParamsNotEmpty params = new ParamsNotEmpty();
        // Once the contract has an id, whether from submit's UUID or a loaded copy, every later
        // load asks by that id.
        if (type == 2 && MyStringUtil.isEmpty(contract.getId())) {
            params.put("deviceId", contract.getDeviceId());
            // The user is identified by job number here, the same value postSubmit sends as
            // userId.
            params.put("userId", mCurrentUser.getJobNumber());
        } else {
            params.put("id", contract.getId());
        }
        load(params);
    }

    @Override
    protected void onLoaded(DealerUserSealContract loaded) {
        if (loaded != null) {
            // The device id is kept when the answer lacks one, because postSubmit sends the
            // contract's deviceId.
            if (MyStringUtil.isEmpty(loaded.getDeviceId())) {
                loaded.setDeviceId(contract.getDeviceId());
            }
            contract = loaded;
        }
        // showContract must come before runOperation, because submit checks the typed rows and
        // they must hold the loaded values first.
        showContract();
        runOperation();
    }

    private void showContract() {
        // A new contract starts with the user's own name.
        showFields(MyStringUtil.isEmpty(contract.getUserName()) && isNew() ? mCurrentUser.getRealName() : contract.getUserName());
        tvContractDoc.setText(contract.getContractDocName());
        tvTotalMoney.setText(NumberUtil.format(totalMoney()));
        boolean editable = isNew();
        // The begin and end dates sit in the read-only list; a new contract gets them only through
        // DateClick.
        SingleLineViewNew[] fixed = {mSlvContractName, mSlvDistrictName, slvDeviceName, slvDeviceIdentNo, slvDeviceKindName,
                slvAssetIdentNo, slvRealBeginDate, slvRealEndDate, slvRealRent, slvPrice, slvRent, slvDeposit,
                mSlvDamageCost, mSlvLateFee, mSlvExaminationOpinion, slvBeginDate, slvEndDate};
        for (SingleLineViewNew line : fixed) {
            line.setInputEnabled(false);
        }
        // The address is editable, but submit does not require it.
        SingleLineViewNew[] typed = {slvUserName, slvIdcard, slvLinkPhone, slvAddress};
        for (SingleLineViewNew line : typed) {
            line.setInputEnabled(editable);
        }
        // The pay button shows only for status "submit".
        btnPay.setVisibility("submit".equals(contract.getDataStatus()) ? View.VISIBLE : View.GONE);
        mActivity.supportInvalidateOptionsMenu();
    }

    /**
     * rent + deposit
     */
    private double totalMoney() {
        // Each amount is converted with 0 as the fallback; for example, rent "300" and deposit
        // "200" give 500.0.
        return MyStringUtil.toDouble((Object) contract.getRent(), 0) + MyStringUtil.toDouble((Object) contract.getDeposit(), 0);
    }

    /**
     * Starts the action that the list's button asked for, once.
     */
    private void runOperation() {
        int code = operationCode;
        // The code is cleared before acting so a refresh reload does not repeat the submit or the
        // lock.
        operationCode = 0;
        // Each code acts only in the status whose menu item it matches; for example, code 2 on a
        // "publish" contract does nothing.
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
        // No menu items are added while there is no contract.
        if (contract == null) {
            return;
        }
        // At most one item is added, chosen by status in the same order as runOperation.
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
        // The address is the one typed row not checked.
        if (slvUserName.isTextEmpty() || slvIdcard.isTextEmpty() || slvLinkPhone.isTextEmpty()
                || slvBeginDate.isTextEmpty() || slvEndDate.isTextEmpty()) {
            ToastUtil.show(R.string.notComplete);
            return;
        }
        if (MyStringUtil.isEmpty(contract.getId())) {
            // The id is made on the phone, so the signature screen and the submit share it and
            // later loads ask by it.
            contract.setId(UUID.randomUUID().toString());
        }
        if (MyStringUtil.isEmpty(contract.getUserSignPath())) {
            BaseParams params = new BaseParams();
            params.setItem(contract);
            // The whole contract goes to the signature screen as its item; the answer comes back
            // under REQUEST_SIGN.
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
        // The typed rows are sent rather than the contract's fields, so the user's edits are what
        // the server gets.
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
        // Lock and unlock differ only in the action name; each sends just the id.
        post(action, new ParamsNotEmpty().put("id", contract.getId()));
    }

    /**
     * Rent and deposit are paid on the pay screen, which keeps the amounts fixed.
     */
    private void pay() {
        PayAndBackParams params = new PayAndBackParams();
        // Each pay attempt gets a fresh id of its own, while mainId ties it to the contract.
        params.setId(UUID.randomUUID().toString());
        params.setMainId(contract.getId());
        // The total goes as String.valueOf of a double, so 500 is sent as "500.0".
        params.setPayMuch(String.valueOf(totalMoney()));
        params.setEditable(false);
        params.setMoneyType("5");
        params.setBookOrderNo(contract.getContractName());
        params.setOrderType("contract");
        params.setTitle(getString(R.string.sealContractDetail));
        PayAndBackActivity.newInstance(this, PayAndBackActivity.class, params, REQUEST_PAY);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed returns from either screen are ignored.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_SIGN && data != null) {
            // Only the signature path is taken from the returned copy; the rest of the held
            // contract and the typed rows stay as they are.
            DealerUserSealContract signed = (DealerUserSealContract) data.getSerializableExtra(HandSignFragment.TAG);
            if (signed != null) {
                contract.setUserSignPath(signed.getUserSignPath());
                postSubmit();
            }
        } else if (requestCode == REQUEST_PAY) {
            // After paying, the host reports RESULT_OK, and the reload shows the status the server
            // now holds.
            mActivity.setResult(Activity.RESULT_OK);
            loadContract();
        }
    }
}
