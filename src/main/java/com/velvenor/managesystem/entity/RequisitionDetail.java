/*
 * Holds one serializable record of String fields with getters only and no setters. Values arrive
 * by filling fields directly, so an instance made in code returns null from every getter. Values
 * that look numeric, such as counts and day totals, stay text, so callers must parse them and
 * handle null or non-numeric content themselves.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;

public class RequisitionDetail implements Serializable {
    private String accessoryName;
    /**
     * Planned and actual values sit side by side: planSTime with actSTime, planETime with
     * actETime, planHolyDays with actHolyDays, panHolyNum with actHolyNum, and panOutNum with
     * actOutNum. Nothing here compares the two or derives one from the other.
     */
    private String actETime;
    private String actHolyDays;
    private String actHolyNum;
    private String actOutNum;
    private String actSTime;
    private String actWorkNum;
    private String btripReason;
    private String btripType;
    private String fromArea;
    /**
     * holidayKindCode is held as a code only, with no name field beside it.
     */
    private String holidayKindCode;
    private String id;
    /**
     * ifLaterWrite and ifUserCheck are flags kept as text; unlike RSealsUseApp.isCarryOut, this
     * class offers no boolean view of them.
     */
    private String ifLaterWrite;
    private String ifUserCheck;
    private String naturalDays;
    private String outworkReason;
    private String overtimeReason;
    private String panHolyNum;
    private String panOutNum;
    private String planETime;
    private String planHolyDays;
    private String planSTime;
    private String remark;
    private String toArea;

    public String getAccessoryName() {
        return accessoryName;
    }

    public String getActETime() {
        return actETime;
    }

    public String getActHolyDays() {
        return actHolyDays;
    }

    public String getActHolyNum() {
        return actHolyNum;
    }

    public String getActOutNum() {
        return actOutNum;
    }

    public String getActSTime() {
        return actSTime;
    }

    public String getActWorkNum() {
        return actWorkNum;
    }

    public String getBtripReason() {
        return btripReason;
    }

    public String getBtripType() {
        return btripType;
    }

    public String getFromArea() {
        return fromArea;
    }

    public String getHolidayKindCode() {
        return holidayKindCode;
    }

    public String getId() {
        return id;
    }

    public String getIfLaterWrite() {
        return ifLaterWrite;
    }

    public String getIfUserCheck() {
        return ifUserCheck;
    }

    public String getNaturalDays() {
        return naturalDays;
    }

    public String getOutworkReason() {
        return outworkReason;
    }

    public String getOvertimeReason() {
        return overtimeReason;
    }

    public String getPanHolyNum() {
        return panHolyNum;
    }

    public String getPanOutNum() {
        return panOutNum;
    }

    public String getPlanETime() {
        return planETime;
    }

    public String getPlanHolyDays() {
        return planHolyDays;
    }

    public String getPlanSTime() {
        return planSTime;
    }

    public String getRemark() {
        return remark;
    }

    public String getToArea() {
        return toArea;
    }
}
