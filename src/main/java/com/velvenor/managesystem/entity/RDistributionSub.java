/*
 * Holds a signing record of a distribution: location text, coordinates, a photo and its name, the
 * parent record id, member and registering staff. Most fields have only setters, so this class
 * mainly collects values. Only id, the sign location, the photo, the registration date and the
 * remark can be read back through its methods.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;

public class RDistributionSub implements Serializable {
    private String id;
    /**
     * Latitude and longitude are strings, so any precision and format come from whoever sets them.
     */
    private String latitude;
    private String longitude;
    /**
     * Id of the parent record this signing belongs to; settable but with no getter here.
     */
    private String mainId;
    private String signLocaltion;
    /**
     * signPhoto and signPhotoName are set separately, so nothing keeps the photo and its name in
     * step.
     */
    private String signPhoto;
    private String regDate;
    private String remark;
    private String memberCode;
    private String memberName;
    private String regStaffId;
    private String regStaffName;
    private String signPhotoName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setMainId(String mainId) {
        this.mainId = mainId;
    }

    public String getSignLocaltion() {
        return signLocaltion;
    }

    public void setSignLocaltion(String signLocaltion) {
        this.signLocaltion = signLocaltion;
    }

    public String getSignPhoto() {
        return signPhoto;
    }

    public void setSignPhoto(String signPhoto) {
        this.signPhoto = signPhoto;
    }

    public String getRegDate() {
        return regDate;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public void setRegStaffId(String regStaffId) {
        this.regStaffId = regStaffId;
    }

    public void setRegStaffName(String regStaffName) {
        this.regStaffName = regStaffName;
    }

    public void setSignPhotoName(String signPhotoName) {
        this.signPhotoName = signPhotoName;
    }
}
