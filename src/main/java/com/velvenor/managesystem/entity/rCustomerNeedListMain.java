/*
 * Holds one row of a customer-needs list as plain strings: the customer with its status and source
 * texts, the fund estimate, the needed products, the registering and sales staff, and the latest
 * contact details. It exposes only getters, so none of its methods alters its state, and unset
 * fields return null.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;

public class rCustomerNeedListMain implements Serializable {
    private String customerInfoFromText;
    private String customerName;
    private String customerStatusText;
    private String fundEstimate;
    private String nearCommDesc;
    /**
     * Dates such as this one and regDate stay as strings, so ordering or formatting them is left
     * to the caller.
     */
    private String nearContactDate;
    private String nearContactName;
    private String nearCustomerName;
    private String needProductDesc;
    private String regDate;
    private String regStaffName;
    private String salesName;

    public String getCustomerInfoFromText() {
        return customerInfoFromText;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getCustomerStatusText() {
        return customerStatusText;
    }

    public String getFundEstimate() {
        return fundEstimate;
    }

    public String getNearCommDesc() {
        return nearCommDesc;
    }

    public String getNearContactDate() {
        return nearContactDate;
    }

    public String getNearContactName() {
        return nearContactName;
    }

    public String getNearCustomerName() {
        return nearCustomerName;
    }

    public String getNeedProductDesc() {
        return needProductDesc;
    }

    public String getRegDate() {
        return regDate;
    }

    public String getRegStaffName() {
        return regStaffName;
    }

    public String getSalesName() {
        return salesName;
    }
}
