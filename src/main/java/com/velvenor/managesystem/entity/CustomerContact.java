/*
 * Holds one customer contact record in 24 string fields read through getters; with no setters and
 * only the default constructor, its public methods cannot change a value once filled. Being
 * Serializable, the whole record, file fields and staff lists included, goes through Java
 * serialization as one object.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;

public class CustomerContact implements Serializable {
    /**
     * File names and save paths are two separate strings; nothing here splits them or checks that
     * they line up.
     */
    private String appFileNames;
    private String appFileSavePaths;
    private String commDesc;
    /**
     * Each mode or status is stored beside its text form, and no code here keeps the two in step.
     */
    private String contactMode;
    private String contactModeText;
    private String contactTime;
    private String customerName;
    /**
     * customerNamesPhone is a string apart from customerName and customerPhone; none is derived
     * from the others here.
     */
    private String customerNamesPhone;
    private String customerNeedId;
    private String customerPhone;
    private String customerStatus;
    private String customerStatusText;
    private String fromCustomerDocname;
    private String fromCustomerPath;
    private String fundEstimate;
    private String id;
    private String joinStaffCodes;
    private String joinStaffNames;
    private String otherDesc;
    private String regDate;
    /**
     * CurrentUser.isCreater compares this value with the signed-in user's job number to decide
     * whether that user registered the record.
     */
    private String regStaffId;
    private String salesName;
    private String toCustomerDocname;
    private String toCustomerPath;

    public String getAppFileNames() {
        return appFileNames;
    }

    public String getAppFileSavePaths() {
        return appFileSavePaths;
    }

    public String getCommDesc() {
        return commDesc;
    }

    public String getContactMode() {
        return contactMode;
    }

    public String getContactModeText() {
        return contactModeText;
    }

    public String getContactTime() {
        return contactTime;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getCustomerNamesPhone() {
        return customerNamesPhone;
    }

    public String getCustomerNeedId() {
        return customerNeedId;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }

    public String getCustomerStatus() {
        return customerStatus;
    }

    public String getCustomerStatusText() {
        return customerStatusText;
    }

    public String getFromCustomerDocname() {
        return fromCustomerDocname;
    }

    public String getFromCustomerPath() {
        return fromCustomerPath;
    }

    public String getFundEstimate() {
        return fundEstimate;
    }

    public String getId() {
        return id;
    }

    public String getJoinStaffCodes() {
        return joinStaffCodes;
    }

    public String getJoinStaffNames() {
        return joinStaffNames;
    }

    public String getOtherDesc() {
        return otherDesc;
    }

    public String getRegDate() {
        return regDate;
    }

    public String getRegStaffId() {
        return regStaffId;
    }

    public String getSalesName() {
        return salesName;
    }

    public String getToCustomerDocname() {
        return toCustomerDocname;
    }

    public String getToCustomerPath() {
        return toCustomerPath;
    }
}
