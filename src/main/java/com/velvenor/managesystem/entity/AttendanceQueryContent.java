/*
 * Query values for attendance records, fixed at construction and Serializable so they can be
 * passed between screens.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;

public class AttendanceQueryContent implements Serializable {
    private String begincheckTime;
    private String checkType;
    private String endcheckTime;
    private String jobNos;
    private String name;

    /**
     * Takes name, jobNos, checkType and then the two times, an order unlike the fields'. All five
     * are Strings, so swapped arguments still compile.
     */
    public AttendanceQueryContent(String name, String jobNos, String checkType, String begincheckTime, String endcheckTime) {
        this.name = name;
        this.jobNos = jobNos;
        this.checkType = checkType;
        this.begincheckTime = begincheckTime;
        this.endcheckTime = endcheckTime;
    }

    public String getBegincheckTime() {
        return begincheckTime;
    }

    public String getCheckType() {
        return checkType;
    }

    public String getEndcheckTime() {
        return endcheckTime;
    }

    public String getJobNos() {
        return jobNos;
    }

    public String getName() {
        return name;
    }
}
