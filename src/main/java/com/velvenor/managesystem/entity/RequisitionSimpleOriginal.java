/*
 * Holds one read-only summary record of String fields with getters only and no logic, so an
 * instance created in code returns null from every getter. It shares several field names with
 * RequisitionDetail, such as id, accessoryName, actSTime, actETime and ifLaterWrite, but neither
 * class refers to the other.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;

public class RequisitionSimpleOriginal implements Serializable {
    private String accessoryName;
    private String actETime;
    private String actSTime;
    /**
     * attendType and attendTypeName are two separate strings, and no lookup ties the name to the
     * code.
     */
    private String attendType;
    private String attendTypeName;
    private String dataStatus;
    private String deptName;
    /**
     * holyDays stays text, so any arithmetic on it needs parsing first.
     */
    private String holyDays;
    private String holyKindName;
    private String id;
    private String ifAllowSupplement;
    private String ifLaterWrite;
    private String overtimeType;
    private String planOverTimeDesc;
    private String regDate;
    private String regStaffName;
    /**
     * runId is text here, unlike the long runId in RSealsUseApp.
     */
    private String runId;
    private String title;

    public String getAccessoryName() {
        return accessoryName;
    }

    public String getActETime() {
        return actETime;
    }

    public String getActSTime() {
        return actSTime;
    }

    public String getAttendType() {
        return attendType;
    }

    public String getAttendTypeName() {
        return attendTypeName;
    }

    public String getDataStatus() {
        return dataStatus;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getHolyDays() {
        return holyDays;
    }

    public String getHolyKindName() {
        return holyKindName;
    }

    public String getId() {
        return id;
    }

    public String getIfAllowSupplement() {
        return ifAllowSupplement;
    }

    public String getIfLaterWrite() {
        return ifLaterWrite;
    }

    public String getOvertimeType() {
        return overtimeType;
    }

    public String getPlanOverTimeDesc() {
        return planOverTimeDesc;
    }

    public String getRegDate() {
        return regDate;
    }

    public String getRegStaffName() {
        return regStaffName;
    }

    public String getRunId() {
        return runId;
    }

    public String getTitle() {
        return title;
    }
}
