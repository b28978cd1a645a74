/*
 * Describes one staff member: account, job number, department code and names, contact details and
 * a picture. Only getters exist, so values come from the six-argument constructor or from outside
 * this class.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;

public class SummaryStaff implements Serializable {
    private String account;
    private String deptCode;
    private String deptFullName;
    private String deptName;
    private String email;
    private String emergencyCall;
    private String id;
    private String jobNo;
    private String mobile;
    private String name;
    private String picture;

    /**
     * Leaves all eleven fields null.
     */
    public SummaryStaff() {
    }

    /**
     * Fills only id, name, account, jobNo, deptCode and deptName; deptFullName, email,
     * emergencyCall, mobile and picture stay null.
     */
    public SummaryStaff(String id, String name, String account, String jobNo, String deptCode, String deptName) {
        this.id = id;
        this.name = name;
        this.account = account;
        this.jobNo = jobNo;
        this.deptCode = deptCode;
        this.deptName = deptName;
    }

    public String getAccount() {
        return account;
    }

    public String getDeptCode() {
        return deptCode;
    }

    public String getDeptFullName() {
        return deptFullName;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getEmail() {
        return email;
    }

    public String getEmergencyCall() {
        return emergencyCall;
    }

    public String getId() {
        return id;
    }

    public String getJobNo() {
        return jobNo;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getPicture() {
        return picture;
    }
}
