/*
 * Holds a customer problem's customer name, id, status, registration date, registering staff name
 * and report description as strings. There is no constructor or setter, so nothing in this class
 * assigns these values.
 */
package com.velvenor.managesystem.entity;

public class CustomerProblem {
    private String customerName;
    private String id;
    private String dataStatus;
    private String regDate;
    private String regStaffName;
    private String reportDesc;

    public String getCustomerName() {
        return customerName;
    }

    public String getId() {
        return id;
    }

    public String getDataStatus() {
        return dataStatus;
    }

    public String getRegDate() {
        return regDate;
    }

    public String getRegStaffName() {
        return regStaffName;
    }

    public String getReportDesc() {
        return reportDesc;
    }
}
