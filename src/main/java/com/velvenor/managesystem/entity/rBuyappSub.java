/*
 * One material line of a buyapp: material code, name and kind, type, unit, factory, quantities,
 * price, sum price, status name, registration fields and remark. Every field is a string and can
 * only be read here.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;

public class rBuyappSub implements Serializable {
    private String appRatifyNum;
    private String id;
    private String materialCode;
    private String materialKindCode;
    private String materialKindName;
    private String materialName;
    private String mdNumber;
    /**
     * mfactoryId and mfactoryName are an id and name pair for the same factory and are read
     * separately.
     */
    private String mfactoryId;
    private String mfactoryName;
    /**
     * mnumber, mprice and msumPrice are text. msumPrice is its own field and is not computed from
     * mnumber and mprice, so it can differ from their product.
     */
    private String mnumber;
    private String mprice;
    private String mstatusName;
    private String msumPrice;
    private String mtype;
    private String munit;
    private String regDate;
    private String regStaffName;
    private String remark;

    public String getAppRatifyNum() {
        return appRatifyNum;
    }

    public String getId() {
        return id;
    }

    public String getMaterialCode() {
        return materialCode;
    }

    public String getMaterialKindCode() {
        return materialKindCode;
    }

    public String getMaterialKindName() {
        return materialKindName;
    }

    public String getMaterialName() {
        return materialName;
    }

    public String getMdNumber() {
        return mdNumber;
    }

    public String getMfactoryId() {
        return mfactoryId;
    }

    public String getMfactoryName() {
        return mfactoryName;
    }

    public String getMnumber() {
        return mnumber;
    }

    public String getMprice() {
        return mprice;
    }

    public String getMstatusName() {
        return mstatusName;
    }

    public String getMsumPrice() {
        return msumPrice;
    }

    public String getMtype() {
        return mtype;
    }

    public String getMunit() {
        return munit;
    }

    public String getRegDate() {
        return regDate;
    }

    public String getRegStaffName() {
        return regStaffName;
    }

    public String getRemark() {
        return remark;
    }
}
