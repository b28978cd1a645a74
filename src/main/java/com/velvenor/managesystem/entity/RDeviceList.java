/*
 * Holds one device's record for listing: identity numbers, kind, maker and make date, plant, run
 * state, check and service dates, work figures and registration data. Every field is a read-only
 * String. Only the deposit and load amount getters replace null with an empty string; the rest
 * return null as is.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;

public class RDeviceList implements Serializable {
    private String assetIdentNo;
    /**
     * Last check date and checker name, kept as text; no date parsing happens in this class.
     */
    private String checkDate;
    private String checkStaffName;
    private String deposit;
    private String deviceIdentNo;
    private String deviceKindName;
    private String deviceMadeDate;
    private String deviceMadeFac;
    private String deviceName;
    private String deviceType;
    private String exitCode;
    private String id;
    private String loadAmount;
    /**
     * Work speed, width, hours and months stay raw text and may be null; unlike the deposit, no
     * getter substitutes an empty string for them.
     */
    private String maxWorkSpeed;
    /**
     * A path string only; nothing here loads or checks the picture.
     */
    private String picturePath;
    private String plantAssorgName;
    private String plantName;
    private String regDate;
    private String regStaffId;
    private String regStaffName;
    private String runStateName;
    private String serviceDate;
    private String workHours;
    private String workMonths;
    private String workWidth;

    public String getAssetIdentNo() {
        return assetIdentNo;
    }

    public String getCheckDate() {
        return checkDate;
    }

    public String getCheckStaffName() {
        return checkStaffName;
    }

    public String getDeposit() {
        // Figures are shown through String.valueOf: an empty one reads empty, not "null".
        return deposit == null ? "" : deposit;
    }

    public String getDeviceIdentNo() {
        return deviceIdentNo;
    }

    public String getDeviceKindName() {
        return deviceKindName;
    }

    public String getDeviceMadeDate() {
        return deviceMadeDate;
    }

    public String getDeviceMadeFac() {
        return deviceMadeFac;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getExitCode() {
        return exitCode;
    }

    public String getId() {
        return id;
    }

    /**
     * Same null-to-empty rule as getDeposit, so a missing load amount shows as blank; a caller
     * testing for null will never see it here.
     */
    public String getLoadAmount() {
        return loadAmount == null ? "" : loadAmount;
    }

    public String getMaxWorkSpeed() {
        return maxWorkSpeed;
    }

    public String getPicturePath() {
        return picturePath;
    }

    public String getPlantAssorgName() {
        return plantAssorgName;
    }

    public String getPlantName() {
        return plantName;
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

    public String getRunStateName() {
        return runStateName;
    }

    public String getServiceDate() {
        return serviceDate;
    }

    public String getWorkHours() {
        return workHours;
    }

    public String getWorkMonths() {
        return workMonths;
    }

    public String getWorkWidth() {
        return workWidth;
    }
}
