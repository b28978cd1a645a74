/*
 * Carries the inputs of a payment screen on top of BaseParams: an order number, a main id, the
 * money and order types, a page type, an amount and an editable flag. getOrderTypeName turns the
 * order type into a localized label through the given Context. The other members are plain
 * accessors.
 */
package com.velvenor.managesystem.entity;

import android.content.Context;

import com.velvenor.managesystem.zhibaoyun.R;

public class PayAndBackParams extends BaseParams {
    private String bookOrderNo;
    private boolean editable;
    private String mainId;
    private String moneyType;
    private String orderType;
    private String pageType;
    /**
     * The amount is kept as text, so parse it before doing any arithmetic with it.
     */
    private String payMuch;

    public String getBookOrderNo() {
        return bookOrderNo;
    }

    public void setBookOrderNo(String bookOrderNo) {
        this.bookOrderNo = bookOrderNo;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public String getMainId() {
        return mainId;
    }

    public void setMainId(String mainId) {
        this.mainId = mainId;
    }

    public String getMoneyType() {
        return moneyType;
    }

    public void setMoneyType(String moneyType) {
        this.moneyType = moneyType;
    }

    public String getOrderType() {
        return orderType;
    }

    /**
     * What is paid for, as the payment's description: a lease, a booked order or field work.
     */
    public String getOrderTypeName(Context context) {
        // Calling equals on the literal means a null orderType does not throw. A null type falls
        // through to the end and comes back as null. The Context is used only when one of the
        // known types matches.
        if ("lease".equals(orderType)) {
            return context.getString(R.string.leaseEquip);
        }
        if ("order".equals(orderType)) {
            return context.getString(R.string.appointmentOrder1);
        }
        if ("work".equals(orderType)) {
            return context.getString(R.string.operationTask);
        }
        // An unknown code is returned as it is, so a value such as "rent" is shown as rent rather
        // than as a label.
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getPageType() {
        return pageType;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public String getPayMuch() {
        return payMuch;
    }

    public void setPayMuch(String payMuch) {
        this.payMuch = payMuch;
    }
}
