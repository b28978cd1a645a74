/*
 * initData takes the payment log from the params' item, and initView copies each of its fields
 * into a row and makes all twelve rows read-only. Two values are translated for display: ifReturn
 * becomes yes or no, and the pay way code becomes a name through payWayName. Nothing on this
 * screen is saved or sent.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.entity.PayMoneyLog;
import com.velvenor.managesystem.utils.MyViewUtil;
import com.velvenor.managesystem.widget.SingleLineView;
import com.velvenor.managesystem.zhibaoyun.R;

/**
 * 收付款记录详情: 只显示列表传来的一条记录 (params的item)。
 */
public class PayMoneyLogDetailFragment extends BaseFragment {
    @BindView(R.id.sl_orderNo)
    SingleLineView slBookOrderNo;//订单号
    @BindView(R.id.sl_payWay1)
    SingleLineView slPayWay1;//支付方式
    @BindView(R.id.sl_payTime)
    SingleLineView slPayTime;//支付时间
    @BindView(R.id.sl_payMuch)
    SingleLineView slPayMuch;//金额
    @BindView(R.id.sl_payAccount)
    SingleLineView slPayAccount;//付款账号
    @BindView(R.id.sl_receiveAccount)
    SingleLineView slReceiveAccount;//收款账号
    @BindView(R.id.sl_moneyType)
    SingleLineView slMoneyType;//款项类型
    @BindView(R.id.sl_operationWayName)
    SingleLineView slOperationWayName;//收款或退款
    @BindView(R.id.sl_ifReturn)
    SingleLineView slIfReturn;//是否已退款
    @BindView(R.id.sl_returnId)
    SingleLineView slReturnId;//退款记录
    @BindView(R.id.sl_regStaffName1)
    SingleLineView slRegStaffName1;//登记人
    @BindView(R.id.sl_regDate1)
    SingleLineView slRegDate1;//登记时间
    @BindView(R.id.include1)
    View include1;
    @BindView(R.id.include2)
    View include2;
    private PayMoneyLog log;

    @Override
    public void initData() {
        super.initData();
        // instanceof also rejects null, so a missing item, or an item of another type, gives an
        // empty log and blank rows instead of a crash.
        log = mBaseParams.getItem() instanceof PayMoneyLog ? (PayMoneyLog) mBaseParams.getItem() : new PayMoneyLog();
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_pay_money_log_detail;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        setBack(true);
        setTitleCustom(R.string.payCheck);
        slBookOrderNo.setTextContent(log.getBookOrderNo());
        // The stored code is shown as the pay way's name.
        slPayWay1.setTextContent(payWayName(log.getPayWay()));
        slPayTime.setTextContent(log.getPayTime());
        slPayMuch.setTextContent(log.getPayMuch());
        slPayAccount.setTextContent(log.getPayAccount());
        slReceiveAccount.setTextContent(log.getReceiveAccount());
        slMoneyType.setTextContent(log.getMoneyType());
        slOperationWayName.setTextContent(log.getOperationWayName());
        // T表示是, any other value, none included, 否 (a receipt kept without ifReturn was never refunded)
        slIfReturn.setTextContent(getString("T".equals(log.getIfReturn()) ? R.string.yes : R.string.no));
        slReturnId.setTextContent(log.getReturnId());
        slRegStaffName1.setTextContent(log.getRegStaffName());
        slRegDate1.setTextContent(log.getRegDate());
        // Every row is locked, so the screen only shows the record.
        MyViewUtil.setInputEnabled(false, slBookOrderNo, slPayWay1, slPayTime, slPayMuch, slPayAccount,
                slReceiveAccount, slMoneyType, slOperationWayName, slIfReturn, slReturnId, slRegStaffName1, slRegDate1);
    }

    /**
     * The pay way codes that the pay screen saves: 1 WeChat, 2 Alipay, 3 cash, 4 other.
     */
    private String payWayName(String code) {
        if ("1".equals(code)) {
            return getString(R.string.weChat);
        } else if ("2".equals(code)) {
            return getString(R.string.aliPay);
        } else if ("3".equals(code)) {
            return getString(R.string.cash);
        } else if ("4".equals(code)) {
            return getString(R.string.otherPayWay);
        }
        // Any other code, null included, is returned unchanged and shown as it is stored.
        return code;
    }
}
