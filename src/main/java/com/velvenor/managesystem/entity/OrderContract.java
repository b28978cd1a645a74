/*
 * Read-only record of one contract line joined with order, bill and material data: contract codes,
 * sign date, amounts, parties, bill numbers, discount rate, material identity, number, price, sum,
 * type, unit, require date, and returned and shipped quantities. All fields are Strings with
 * getters only.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;

public class OrderContract implements Serializable {
    private String contactContractCode;
    /**
     * contractAmount, makedContractAmount and makedInvoiceAmount are separate Strings; this class
     * does not compute one from the others or from mnumber and mprice.
     */
    private String contractAmount;
    /**
     * contractCode, contractCode1 and contactContractCode are three distinct fields; nothing here
     * relates them, so they may hold different values.
     */
    private String contractCode;
    private String contractCode1;
    private String contractSignDate;
    private String dataStatus;
    private String dealManName;
    private String disbillNo;
    private String disbillSignNo;
    /**
     * discountRate is text with no range or format check, so code applying it must parse it and
     * decide its scale.
     */
    private String discountRate;
    private String mactInNum;
    private String makedContractAmount;
    private String makedInvoiceAmount;
    private String materialCode;
    private String materialName;
    private String materialSelfCode;
    private String mattypeName;
    private String minbillno;
    /**
     * mnumber, mactInNum, shippedMnumber and returnQuantity are independent Strings; nothing here
     * checks that shipped or returned amounts stay within mnumber.
     */
    private String mnumber;
    private String moutbillNo;
    private String mprice;
    private String msumPrice;
    private String mtype;
    private String munit;
    /**
     * partaName and partbName identify the two parties by name only; there are no id fields for
     * them.
     */
    private String partaName;
    private String partbName;
    private String requireDate;
    private String returnQuantity;
    private String shippedMnumber;

    public String getContactContractCode() {
        return contactContractCode;
    }

    public String getContractAmount() {
        return contractAmount;
    }

    public String getContractCode() {
        return contractCode;
    }

    public String getContractCode1() {
        return contractCode1;
    }

    public String getContractSignDate() {
        return contractSignDate;
    }

    public String getDataStatus() {
        return dataStatus;
    }

    public String getDealManName() {
        return dealManName;
    }

    public String getDisbillNo() {
        return disbillNo;
    }

    public String getDisbillSignNo() {
        return disbillSignNo;
    }

    public String getDiscountRate() {
        return discountRate;
    }

    public String getMactInNum() {
        return mactInNum;
    }

    public String getMakedContractAmount() {
        return makedContractAmount;
    }

    public String getMakedInvoiceAmount() {
        return makedInvoiceAmount;
    }

    public String getMaterialCode() {
        return materialCode;
    }

    public String getMaterialName() {
        return materialName;
    }

    public String getMaterialSelfCode() {
        return materialSelfCode;
    }

    public String getMattypeName() {
        return mattypeName;
    }

    public String getMinbillno() {
        return minbillno;
    }

    public String getMnumber() {
        return mnumber;
    }

    public String getMoutbillNo() {
        return moutbillNo;
    }

    public String getMprice() {
        return mprice;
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

    public String getPartaName() {
        return partaName;
    }

    public String getPartbName() {
        return partbName;
    }

    public String getRequireDate() {
        return requireDate;
    }

    public String getReturnQuantity() {
        return returnQuantity;
    }

    public String getShippedMnumber() {
        return shippedMnumber;
    }
}
