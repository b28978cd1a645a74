/*
 * Carries one customer-contact record for display: who was contacted, how, when, by which
 * salesperson and department, and a count, all as strings. Only getters are declared, so none of
 * its methods changes a field, and any field never assigned reads back as null.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;

public class rCustomerContactSub implements Serializable {
    private String contactMode;
    private String contactModeText;
    private String contactTime;
    /**
     * Held as text like every other field; a caller that needs the number must parse it, since
     * nothing here does.
     */
    private String countnum;
    private String customerId;
    private String customerName;
    private String deptCode;
    private String deptName;
    private String salesId;
    private String salesName;

    public String getContactMode() {
        return contactMode;
    }

    public String getContactModeText() {
        return contactModeText;
    }

    public String getContactTime() {
        return contactTime;
    }

    public String getCountnum() {
        return countnum;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getDeptCode() {
        return deptCode;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getSalesId() {
        return salesId;
    }

    public String getSalesName() {
        return salesName;
    }
}
