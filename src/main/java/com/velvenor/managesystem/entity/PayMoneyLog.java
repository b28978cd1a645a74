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
}
