/*
 * Mutable record of a contract's payment position: contract code, delivery time, customer, start
 * and end times, part id, name and pay, paid and unpaid amounts, and a count type. All values are
 * strings with plain accessors, and none is computed from the others.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;

public class ShouldGgatherPay implements Serializable {
    private String contractCode;
    private String contractDeliveryTime;
    private String customer;
    private String endTime;
    /**
     * haspay and notPay are set independently; nothing here keeps them consistent with partPay.
     */
    private String haspay;
    private String notPay;
    private String partId;
    private String partName;
    private String partPay;
    private String stratTime;
    /**
     * Its only writer is setConutType; it is read back through getCountType.
     */
    private String countType;

    public String getContractCode() {
        return contractCode;
    }

    public void setContractCode(String contractCode) {
        this.contractCode = contractCode;
    }

    public String getContractDeliveryTime() {
        return contractDeliveryTime;
    }

    public void setContractDeliveryTime(String contractDeliveryTime) {
        this.contractDeliveryTime = contractDeliveryTime;
    }

    /**
     * Stores its argument in countType, so getCountType returns whatever was last passed here, or
     * null if it was never called.
     */
    public void setConutType(String conutType) {
        this.countType = conutType;
    }

    public String getCustomer() {
        return customer;
    }

    public void setCustomer(String customer) {
        this.customer = customer;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getHaspay() {
        return haspay;
    }

    public void setHaspay(String haspay) {
        this.haspay = haspay;
    }

    public String getNotPay() {
        return notPay;
    }

    public void setNotPay(String notPay) {
        this.notPay = notPay;
    }

    public String getPartId() {
        return partId;
    }

    public void setPartId(String partId) {
        this.partId = partId;
    }

    public String getPartName() {
        return partName;
    }

    public void setPartName(String partName) {
        this.partName = partName;
    }

    public String getPartPay() {
        return partPay;
    }

    public void setPartPay(String partPay) {
        this.partPay = partPay;
    }

    public String getStratTime() {
        return stratTime;
    }

    public void setStratTime(String stratTime) {
        this.stratTime = stratTime;
    }

    public String getCountType() {
        return countType;
    }
}
