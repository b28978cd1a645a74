/*
 * Holds a contract's amounts and withdrawal figures as read-only strings; nothing here parses or
 * sums them, so callers must convert before any arithmetic.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;

public class RContractWacc implements Serializable {
    private String contractAmount;
    private String contractCode;
    private String isMultiCommission;
    private String partaName;
    private String spWithdrawValue;
    private String cPayAmount;
    private String cWithdrawAccDate;
    private String cWithdrawAccName;
    private String sWithdrawValue;

    public String getContractAmount() {
        return contractAmount;
    }

    public String getContractCode() {
        return contractCode;
    }

    /**
     * A String rather than a boolean, so callers test its text.
     */
    public String getIsMultiCommission() {
        return isMultiCommission;
    }

    public String getPartaName() {
        return partaName;
    }

    public String getSpWithdrawValue() {
        return spWithdrawValue;
    }

    /**
     * The lower-case letter after get keeps the bean property names cPayAmount, cWithdrawAccDate,
     * cWithdrawAccName and sWithdrawValue equal to the field names.
     */
    public String getcPayAmount() {
        return cPayAmount;
    }

    public String getcWithdrawAccDate() {
        return cWithdrawAccDate;
    }

    public String getcWithdrawAccName() {
        return cWithdrawAccName;
    }

    public String getsWithdrawValue() {
        return sWithdrawValue;
    }
}
