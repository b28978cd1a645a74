/*
 * Holds how a customer problem was dealt with: who handled it, when, for how many hours, at what
 * fitting, labour and total cost, whether it ended, and registration and status data. Every value
 * is a String with a getter and no setter, so this class does no parsing or arithmetic on them.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;

public class CustomerProblemDeal implements Serializable {
    private String dataStatus;
    private String dealDesc;
    private String dealHours;
    private String dealManId;
    private String dealManName;
    private String dealTime;
    /**
     * The three cost fields are independent strings; nothing here checks that totalCosts equals
     * fittingCosts plus laborCosts, so a caller wanting numbers must parse each one.
     */
    private String fittingCosts;
    private String id;
    /**
     * A string, not a boolean; its accepted values are not checked here.
     */
    private String ifEnd;
    private String laborCosts;
    private String regDate;
    private String regStaffName;
    private String remark;
    private String submitTime;
    private String totalCosts;

    public String getDataStatus() {
        return dataStatus;
    }

    public String getDealDesc() {
        return dealDesc;
    }

    public String getDealHours() {
        return dealHours;
    }

    public String getDealManId() {
        return dealManId;
    }

    public String getDealManName() {
        return dealManName;
    }

    public String getDealTime() {
        return dealTime;
    }

    public String getFittingCosts() {
        return fittingCosts;
    }

    public String getId() {
        return id;
    }

    public String getIfEnd() {
        return ifEnd;
    }

    public String getLaborCosts() {
        return laborCosts;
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

    public String getSubmitTime() {
        return submitTime;
    }

    public String getTotalCosts() {
        return totalCosts;
    }
}
