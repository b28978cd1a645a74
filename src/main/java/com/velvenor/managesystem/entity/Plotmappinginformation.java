/*
 * Describes one plot record on top of BaseModel: tplotName, wplotDepict, plotArea, address, region
 * and regionId, latItude and longItude, member code and name, contact information, data status,
 * check and registration details, and an original file name. remark is the only field with a
 * setter, so it is the one value a caller can change after the record is built. Every other field
 * is read-only.
 */
package com.velvenor.managesystem.entity;

import com.velvenor.managesystem.base.BaseModel;

public class Plotmappinginformation extends BaseModel {
    private String remark;
    private String address;
    private String checkDate;
    private String checkStaffName;
    private String contactInformation;
    private String dataStatus;
    private String fileOriginalName;
    private String id;
    /**
     * Coordinates come as strings, so parse both latItude and longItude before using them as a
     * position, and handle null or empty text.
     */
    private String latItude;
    private String longItude;
    private String memberCode;
    private String memberName;
    /**
     * plotArea is also text, so any sum of areas must parse each value first.
     */
    private String plotArea;
    private String regDate;
    private String regStaffName;
    private String region;
    private String regionId;
    private String tplotName;
    private String wplotDepict;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getAddress() {
        return address;
    }

    public String getCheckDate() {
        return checkDate;
    }

    public String getCheckStaffName() {
        return checkStaffName;
    }

    public String getContactInformation() {
        return contactInformation;
    }

    public String getDataStatus() {
        return dataStatus;
    }

    public String getFileOriginalName() {
        return fileOriginalName;
    }

    public String getId() {
        return id;
    }

    public String getLatItude() {
        return latItude;
    }

    public String getLongItude() {
        return longItude;
    }

    public String getMemberCode() {
        return memberCode;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getPlotArea() {
        return plotArea;
    }

    public String getRegDate() {
        return regDate;
    }

    public String getRegStaffName() {
        return regStaffName;
    }

    public String getRegion() {
        return region;
    }

    public String getRegionId() {
        return regionId;
    }

    public String getTplotName() {
        return tplotName;
    }

    public String getWplotDepict() {
        return wplotDepict;
    }
}
