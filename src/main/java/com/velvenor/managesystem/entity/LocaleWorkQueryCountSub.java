/*
 * Read-only row of LocaleWorkQueryCount detail: a device code and number, an id, a work
 * description, workMuch and workMunit, and a staff code and name.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;

public class LocaleWorkQueryCountSub implements Serializable {
    private String deviceCode;
    private String deviceNo;
    private String id;
    private String workDesc;
    /**
     * workMuch is a String like every other field, so summing quantities across rows means parsing
     * each value first.
     */
    private String workMuch;
    private String workMunit;
    private String workStaffCode;
    private String workStaffName;

    public String getDeviceCode() {
        return deviceCode;
    }

    public String getDeviceNo() {
        return deviceNo;
    }

    public String getId() {
        return id;
    }

    public String getWorkDesc() {
        return workDesc;
    }

    public String getWorkMuch() {
        return workMuch;
    }

    public String getWorkMunit() {
        return workMunit;
    }

    public String getWorkStaffCode() {
        return workStaffCode;
    }

    public String getWorkStaffName() {
        return workStaffName;
    }
}
