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
