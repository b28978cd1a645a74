/*
 * Holds one serializable record of String fields, each starting as null, with accessors and no
 * logic. Several values come in pairs kept side by side with no link between them: a path and a
 * document name for each direction, staff codes and names, and a mode and its text. Callers must
 * set both halves of each pair themselves. A few fields have only getters and cannot be filled
 * through this class's methods.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;

public class RProjectStoreSub implements Serializable {
    /**
     * appFilesavePaths and appFilenames are single strings despite their plural names, so any list
     * they carry is packed into the text. This class neither splits them nor checks that the two
     * line up.
     */
    private String appFilesavePaths;
    private String fromCustomerPath;
    private String id;
    /**
     * joinStaffCodes and joinStaffNames are likewise one string each, and nothing keeps their
     * entries in the same order or count.
     */
    private String joinStaffCodes;
    private String joinStaffNames;
    private String mainId;
    private String toCustomerPath;
    private String appFilenames;
    /**
     * commDesc, customerPhone, customerRepresent and otherDesc have getters only, so they stay
     * null on an instance built through setters.
     */
    private String commDesc;
    private String contactMode;
    private String contactModeText;
    private String contactTime;
    private String customerPhone;
    private String customerRepresent;
    private String fromCustomerDocname;
    private String otherDesc;
    /**
     * regDate and contactTime are plain text and are returned exactly as stored; no date parsing
     * happens here.
     */
    private String regDate;
    private String regStaffId;
    private String regStaffName;
    /**
     * salesId and salesName, like regStaffId and regStaffName, are set separately, so setting one
     * does not update the other.
     */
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

    public void setAppFilenames(String appFilenames) {
        this.appFilenames = appFilenames;
    }

    public String getCommDesc() {
        return commDesc;
    }

    public String getContactMode() {
        return contactMode;
    }

    public void setContactMode(String contactMode) {
        this.contactMode = contactMode;
    }

    public String getContactModeText() {
        return contactModeText;
    }

    public void setContactModeText(String contactModeText) {
        this.contactModeText = contactModeText;
    }

    public String getContactTime() {
        return contactTime;
    }

    public void setContactTime(String contactTime) {
        this.contactTime = contactTime;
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

    public void setFromCustomerDocname(String fromCustomerDocname) {
        this.fromCustomerDocname = fromCustomerDocname;
    }

    public String getOtherDesc() {
        return otherDesc;
    }

    public String getRegDate() {
        return regDate;
    }

    public void setRegDate(String regDate) {
        this.regDate = regDate;
    }

    public String getRegStaffId() {
        return regStaffId;
    }

    public void setRegStaffId(String regStaffId) {
        this.regStaffId = regStaffId;
    }

    public String getRegStaffName() {
        return regStaffName;
    }

    public void setRegStaffName(String regStaffName) {
        this.regStaffName = regStaffName;
    }

    public String getSalesId() {
        return salesId;
    }

    public void setSalesId(String salesId) {
        this.salesId = salesId;
    }

    public String getSalesName() {
        return salesName;
    }

    public void setSalesName(String salesName) {
        this.salesName = salesName;
    }

    public String getToCustomerDocname() {
        return toCustomerDocname;
    }

    public void setToCustomerDocname(String toCustomerDocname) {
        this.toCustomerDocname = toCustomerDocname;
    }
}
