package com.velvenor.managesystem.entity;

import java.io.Serializable;

public class RProjectStoreSub implements Serializable {
    private String appFilesavePaths;
    private String fromCustomerPath;
    private String id;
    private String joinStaffCodes;
    private String joinStaffNames;
    private String mainId;
    private String toCustomerPath;
    private String appFilenames;
    private String commDesc;
    private String contactMode;
    private String contactModeText;
    private String contactTime;
    private String customerPhone;
    private String customerRepresent;
    private String fromCustomerDocname;
    private String otherDesc;
    private String regDate;
    private String regStaffId;
    private String regStaffName;
    private String salesId;
    private String salesName;
    private String toCustomerDocname;

    public String getAppFilesavePaths() {
        return appFilesavePaths;
    }

    public void setAppFilesavePaths(String appFilesavePaths) {
        this.appFilesavePaths = appFilesavePaths;
    }

    public String getFromCustomerPath() {
        return fromCustomerPath;
    }

    public void setFromCustomerPath(String fromCustomerPath) {
        this.fromCustomerPath = fromCustomerPath;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getJoinStaffCodes() {
        return joinStaffCodes;
    }

    public void setJoinStaffCodes(String joinStaffCodes) {
        this.joinStaffCodes = joinStaffCodes;
    }

    public String getJoinStaffNames() {
        return joinStaffNames;
    }

    public void setJoinStaffNames(String joinStaffNames) {
        this.joinStaffNames = joinStaffNames;
    }

    public String getMainId() {
        return mainId;
    }

    public void setMainId(String mainId) {
        this.mainId = mainId;
    }

    public String getToCustomerPath() {
        return toCustomerPath;
    }

    public void setToCustomerPath(String toCustomerPath) {
        this.toCustomerPath = toCustomerPath;
    }

    public String getAppFilenames() {
        return appFilenames;
    }

    public String getCommDesc() {
        return commDesc;
    }

    public String getContactMode() {
        return contactMode;
    }

    public String getContactModeText() {
        return contactModeText;
    }

    public String getContactTime() {
        return contactTime;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }

    public String getCustomerRepresent() {
        return customerRepresent;
    }

    public String getFromCustomerDocname() {
        return fromCustomerDocname;
    }

    public String getOtherDesc() {
        return otherDesc;
    }

    public String getRegDate() {
        return regDate;
    }

    public String getRegStaffId() {
        return regStaffId;
    }

    public String getRegStaffName() {
        return regStaffName;
    }

    public String getSalesId() {
        return salesId;
    }

    public String getSalesName() {
        return salesName;
    }

    public String getToCustomerDocname() {
        return toCustomerDocname;
    }
}
