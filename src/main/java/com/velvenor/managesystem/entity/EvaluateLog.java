/*
 * Holds six String values of one evaluation row, read through getters only, so they come in by
 * reflection such as deserialization. EvaluateLogListOriginal carries a list of them beside its
 * int result.
 */
package com.velvenor.managesystem.entity;

public class EvaluateLog implements java.io.Serializable {
    private String attitude;
    private String creditworthiness;
    private String workQuality;
    private String regStaffName;
    private String regDate;
    private String text;

    public String getAttitude() {
        return attitude;
    }

    public String getCreditworthiness() {
        return creditworthiness;
    }

    public String getWorkQuality() {
        return workQuality;
    }

    public String getRegStaffName() {
        return regStaffName;
    }

    public String getRegDate() {
        return regDate;
    }

    public String getText() {
        return text;
    }
}
