/*
 * Shows one sealing contract from the dealer's side and sends the dealer's actions on it. initView
 * draws the contract it already holds, then asks the server for a fresh copy by id. Each answer
 * passes through onLoaded, which replaces the contract, runs the list's operation code once and
 * redraws. The mode field is set only from that code, and it decides which fee rows take typing
 * and whether the confirm menu item appears. Every action is sent through post with the contract's
 * id.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.velvenor.managesystem.entity.DealerUserSealContract;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.Date;

/**
 * 设备封存合同 (经销商一方): 按item的id从服务器取出合同显示, 下拉刷新。
 * <p>
 * A contract the user has ended ("end") is confirmed as returned, today, or reported lost, with
 * the two buttons. A returned one ("back") gets its damage assessment (cost and opinion) or its
 * late fee, each typed in and confirmed from the menu. The list opens the screen with operation
 * code 4 (confirm return), 5 (assess damage) or 6 (late fee). Every change returns RESULT_OK.
 */
public class SealContractDealerDetaillFragment extends SealContractBaseFragment {
    /**
     * The view mode (0) leaves every row read-only and the menu without a confirm item.
     */
    private static final int MODE_VIEW = 0;
    /**
     * The editing modes reuse the operation codes 5 and 6, so runOperation can copy an accepted
     * code straight into mode.
     */
    private static final int MODE_DAMAGE = 5;
    private static final int MODE_LATE_FEE = 6;
    @BindView(R.id.slv_backDate)
    SingleLineViewNew slvBackDate;//归还日期
    @BindView(R.id.btn_confirm_back)
    Button btnConfirmBack;//确认归还
    @BindView(R.id.btn_lose)
    Button btnLose;//设备丢失
    /**
     * Stays MODE_VIEW unless runOperation took code 5 or 6; nothing here sets it back, so a later
     * reload keeps the chosen mode.
     */
    private int mode = MODE_VIEW;

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_seal_contract_dealer_detail;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        btnConfirmBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmBack();
            }
        });
        btnLose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loss report carries only the contract's id, with no date.
                post("appLose.ht", new ParamsNotEmpty().put("id", contract.getId()));
            }
        });
        // The held contract is drawn first so the rows are filled while the request runs.
        showContract();
        loadContract();
    }

    @Override
    protected void loadContract() {
        load(new ParamsNotEmpty().put("id", contract.getId()));
    }

    @Override
    protected void onLoaded(DealerUserSealContract loaded) {
        // A null answer keeps the previous contract, so the screen still redraws with what it had.
        if (loaded != null) {
            contract = loaded;
        }
        // runOperation must come before showContract, because it may change mode and showContract
        // reads mode to unlock rows and rebuild the menu.
        runOperation();
        showContract();
    }

    private void showContract() {
        showFields(contract.getUserName());
        slvBackDate.setTextContent(contract.getBackDate());
        SingleLineViewNew[] lines = {mSlvContractName, mSlvDistrictName, slvDeviceName, slvDeviceIdentNo, slvDeviceKindName,
                slvAssetIdentNo, slvUserName, slvIdcard, slvLinkPhone, slvAddress, slvBeginDate, slvEndDate,
                slvRealBeginDate, slvRealEndDate, slvRealRent, slvPrice, slvRent, slvDeposit, slvBackDate};
        // These rows never take typing; the three fee rows are left out here and unlocked below by
        // mode.
        for (SingleLineViewNew line : lines) {
            line.setInputEnabled(false);
        }
        mSlvDamageCost.setInputEnabled(mode == MODE_DAMAGE);
        mSlvExaminationOpinion.setInputEnabled(mode == MODE_DAMAGE);
        mSlvLateFee.setInputEnabled(mode == MODE_LATE_FEE);
        // Both buttons show only for status "end"; a "back" contract, for example, hides them.
        int ended = "end".equals(contract.getDataStatus()) ? View.VISIBLE : View.GONE;
        btnConfirmBack.setVisibility(ended);
        btnLose.setVisibility(ended);
        // Rebuilds the menu so onCreateOptionsMenu can add or drop the confirm item for the
        // current mode.
        mActivity.supportInvalidateOptionsMenu();
    }

    /**
     * Starts the action that the list's button asked for, once: confirming the return posts at
     * once, damage and late fee open their rows for typing.
     */
    private void runOperation() {
        int code = operationCode;
        // The code is cleared before acting, so pull-to-refresh reloads do not confirm again or
        // reset the mode.
        operationCode = 0;
        // Code 4 is ignored unless the contract is still "end"; a contract already "back" does
        // nothing.
        if (code == 4 && "end".equals(contract.getDataStatus())) {
            confirmBack();
        } else if (code == MODE_DAMAGE || code == MODE_LATE_FEE) {
            mode = code;
        }
    }

    private void confirmBack() {
        // Both the button and operation code 4 end here; backDate is the device's current date as
        // yyyy-MM-dd.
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
                // Only the damage cost is required; the opinion may go out empty.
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
            // The confirm item is consumed even when neither mode matches.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
