/*
 * Holds one payment log row as text fields: order number, money type, operation way and its
 * display name, amount, pay time, registration date and staff, pay way, payer and receiver
 * accounts, and a return flag with its return id. There are only getters, so a row cannot be
 * changed once it is built.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;

public class PayMoneyLog implements Serializable {
    private String bookOrderNo;
    private String moneyType;
    private String operationWay;
    private String operationWayName;
    private String payMuch;
    private String payTime;
    private String regDate;
    private String regStaffName;
    private String payWay;
    private String payAccount;
    private String receiveAccount;
    /**
     * ifReturn is a text flag that goes with returnId, and the two are read separately.
     */
    private String ifReturn;
    private String returnId;

    public String getBookOrderNo() {
        return bookOrderNo;
    }

    public String getMoneyType() {
        return moneyType;
    }

    public String getOperationWay() {
        return operationWay;
    }

    public String getOperationWayName() {
        return operationWayName;
    }

    public String getPayMuch() {
        return payMuch;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getRegDate() {
        return regDate;
    }

    public String getRegStaffName() {
        return regStaffName;
    }

    public String getPayWay() {
        return payWay;
    }

    public String getPayAccount() {
        return payAccount;
    }

    public String getReceiveAccount() {
        return receiveAccount;
    }

    public String getIfReturn() {
        return ifReturn;
    }

    public String getReturnId() {
        return returnId;
    }
}
