/*
 * One lease record: customer account and id card, lease number, date, organization and staff, a
 * contact person and phone, status, registration data, and the deposit and lease money owed and
 * paid. The money fields are strings, so a balance such as the amount still due must be parsed
 * before any subtraction. Only id has a setter, so it is the one field callers can change on an
 * existing object.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;

public class LeaseMainList implements Serializable {
    private String customerAccount;
    private String customerAccountNo;
    /**
     * dataStatus and dataStatusName are stored separately, so a code and its display text can
     * disagree, because nothing here derives one from the other.
     */
    private String dataStatus;
    private String dataStatusName;
    private String id;
    /**
     * idCard and linkmanPhone are personal data kept as plain strings.
     */
    private String idCard;
    private String leaseDate;
    private String leaseNo;
    private String leaseOrgCode;
    private String leaseOrgName;
    private String leaseStaffName;
    private String leaseText;
    private String linkman;
    private String linkmanPhone;
    private String orderNo;
    /**
     * payedDeposit goes with totalPayDeposit and payedLeaseMoney with totalPayLeaseMoney, but the
     * class keeps no relation between them; for example, with a total of "500" and a paid amount
     * of "200", the 300 still due exists only after both are parsed.
     */
    private String payedDeposit;
    private String payedLeaseMoney;
    private String regDate;
    private String regStaffName;
    private String totalPayDeposit;
    private String totalPayLeaseMoney;

    public String getCustomerAccount() {
        return customerAccount;
    }

    public String getCustomerAccountNo() {
        return customerAccountNo;
    }

    public String getDataStatus() {
        return dataStatus;
    }

    public String getDataStatusName() {
        return dataStatusName;
    }

    public String getId() {
        return id;
    }

    /**
     * Changes id only, since every other field has no setter.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getLeaseDate() {
        return leaseDate;
    }

    public String getLeaseNo() {
        return leaseNo;
    }

    public String getLeaseOrgCode() {
        return leaseOrgCode;
    }

    public String getLeaseOrgName() {
        return leaseOrgName;
    }

    public String getLeaseStaffName() {
        return leaseStaffName;
    }

    public String getLeaseText() {
        return leaseText;
    }

    public String getLinkman() {
        return linkman;
    }

    public String getLinkmanPhone() {
        return linkmanPhone;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getPayedDeposit() {
        return payedDeposit;
    }

    public String getPayedLeaseMoney() {
        return payedLeaseMoney;
    }

    public String getRegDate() {
        return regDate;
    }

    public String getRegStaffName() {
        return regStaffName;
    }

    public String getTotalPayDeposit() {
        return totalPayDeposit;
    }

    public String getTotalPayLeaseMoney() {
        return totalPayLeaseMoney;
    }
}
