/*
 * One device record with its type, brand, number, manufacturer and manufacture date, validity, run
 * status, a picture path, and the staff who handled and registered it. Every field is text with
 * only a getter, so a date such as validTil needs parsing before any expiry check.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;

public class LeaseRealHandleDeviceInfo implements Serializable {
    private String brandType;
    private String deviceNo;
    private String deviceType;
    /**
     * docPic is kept as a String, so this class holds no image bytes.
     */
    private String docPic;
    private String handleDate;
    private String handleStaffName;
    private String id;
    private String manufactureDate;
    private String manufacturer;
    private String regDate;
    private String regStaffName;
    /**
     * runStatusText and text are display strings, and no separate status code is kept beside them
     * here.
     */
    private String runStatusText;
    private String text;
    private String validTil;

    public String getBrandType() {
        return brandType;
    }

    public String getDeviceNo() {
        return deviceNo;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getDocPic() {
        return docPic;
    }

    public String getHandleDate() {
        return handleDate;
    }

    public String getHandleStaffName() {
        return handleStaffName;
    }

    public String getId() {
        return id;
    }

    public String getManufactureDate() {
        return manufactureDate;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getRegDate() {
        return regDate;
    }

    public String getRegStaffName() {
        return regStaffName;
    }

    public String getRunStatusText() {
        return runStatusText;
    }

    public String getText() {
        return text;
    }

    public String getValidTil() {
        return validTil;
    }
}
