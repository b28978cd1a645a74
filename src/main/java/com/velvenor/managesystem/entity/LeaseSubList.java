/*
 * One line of a lease: a device type and count, days, a cost level and a deposit standard with
 * their totals, and mainId linking the line to its parent lease. All values are strings, so a
 * total such as leaseCostTotal is whatever was received, not something computed here from days and
 * count.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;

public class LeaseSubList implements Serializable {
    private String depositCostTotal;
    private String depositStandard;
    private String deviceParamRequire;
    private String deviceType;
    private String id;
    private String leaseCostLevel;
    private String leaseCostTotal;
    /**
     * leaseDays and leaseNum are text, so multiplying them by a cost needs both parsed first; "3"
     * days and "2" units give 6 only as numbers.
     */
    private String leaseDays;
    private String leaseNum;
    /**
     * mainId is the only link back to a lease, because the class holds no reference to a
     * LeaseMainList object.
     */
    private String mainId;
    private String regDate;
    private String regStaffName;

    public String getDepositCostTotal() {
        return depositCostTotal;
    }

    public String getDepositStandard() {
        return depositStandard;
    }

    public String getDeviceParamRequire() {
        return deviceParamRequire;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getId() {
        return id;
    }

    public String getLeaseCostLevel() {
        return leaseCostLevel;
    }

    public String getLeaseCostTotal() {
        return leaseCostTotal;
    }

    public String getLeaseDays() {
        return leaseDays;
    }

    public String getLeaseNum() {
        return leaseNum;
    }

    public String getMainId() {
        return mainId;
    }

    public String getRegDate() {
        return regDate;
    }

    public String getRegStaffName() {
        return regStaffName;
    }
}
