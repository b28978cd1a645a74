/*
 * One attendance check record as read from the server, saying who, where and when, with getters
 * only. It keeps a long checkTime and a Date side by side.
 */
package com.velvenor.managesystem.entity;

import java.util.Date;

public class AttendanceDetail {
    private String attendCardStatus;
    private String attendGroupName;
    private String attendStatusName;
    private long checkTime;
    /**
     * An int code here, while AttendanceParams and AttendanceQueryContent carry checkType as a
     * String.
     */
    private int checkType;
    private Date date;
    private String deptName;
    /**
     * Coordinates are kept as text, so they must be parsed before any arithmetic.
     */
    private String latitude;
    private String location;
    private String longitude;
    private String name;
    private String outId;
    private String photoPath;
    private String remark;

    public String getAttendCardStatus() {
        return attendCardStatus;
    }

    public String getAttendGroupName() {
        return attendGroupName;
    }

    public String getAttendStatusName() {
        return attendStatusName;
    }

    public long getCheckTime() {
        return checkTime;
    }

    public int getCheckType() {
        return checkType;
    }

    public Date getDate() {
        return date;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLocation() {
        return location;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }

    public String getOutId() {
        return outId;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public String getRemark() {
        return remark;
    }
}
