/*
 * Holds one line of an outwork record as strings: planned and actual start and end times and
 * counts, the reason, ifLaterWrite, a data status and registration details.
 * CheckOutListOriginal.getData returns a list of these lines.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;

public class CheckOutListContent implements Serializable {
    /**
     * Planned and actual values sit side by side (planSTime/actSTime, planETime/actETime,
     * panOutNum/actOutNum). Nothing in this class compares or validates them.
     */
    private String actETime;
    private String actOutNum;
    private String actSTime;
    private String dataStatus;
    private String id;
    private String ifLaterWrite;
    private String outworkReason;
    private String panOutNum;
    private String planETime;
    private String planSTime;
    private String regDate;
    private String regStaffName;

    public String getActETime() {
        return actETime;
    }

    public String getActOutNum() {
        return actOutNum;
    }

    public String getActSTime() {
        return actSTime;
    }

    public String getDataStatus() {
        return dataStatus;
    }

    public String getId() {
        return id;
    }

    public String getIfLaterWrite() {
        return ifLaterWrite;
    }

    public String getOutworkReason() {
        return outworkReason;
    }

    public String getPanOutNum() {
        return panOutNum;
    }

    public String getPlanETime() {
        return planETime;
    }

    public String getPlanSTime() {
        return planSTime;
    }

    public String getRegDate() {
        return regDate;
    }

    public String getRegStaffName() {
        return regStaffName;
    }
}
