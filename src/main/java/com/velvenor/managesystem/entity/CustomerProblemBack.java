/*
 * Carries one customer problem back record as strings: its status code and name, device and
 * problem type, details, the attached file's original name and path, registration data and a
 * remark. It implements Serializable so whole records can be passed along. Every field except
 * filepath1 is read-only from outside.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;

public class CustomerProblemBack implements Serializable {
    private String dataStatus;
    /**
     * Held separately from dataStatus, so the name shown is whatever was stored with the record,
     * not something derived from the code here.
     */
    private String dataStatusName;
    private String deviceType;
    private String fileOriginalName;
    private String filepath1;
    private String funidCode;
    private String id;
    private String problemDetails;
    private String problemType;
    private String regDate;
    private String regStaffName;
    private String remark;

    public String getDataStatus() {
        return dataStatus;
    }

    public String getDataStatusName() {
        return dataStatusName;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getFileOriginalName() {
        return fileOriginalName;
    }

    public String getFilepath1() {
        return filepath1;
    }

    /**
     * This is the only setter in the class, so the file path is the only value a caller can
     * replace after the record is filled.
     */
    public void setFilepath1(String filepath1) {
        this.filepath1 = filepath1;
    }

    public String getFunidCode() {
        return funidCode;
    }

    public String getId() {
        return id;
    }

    public String getProblemDetails() {
        return problemDetails;
    }

    public String getProblemType() {
        return problemType;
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
}
