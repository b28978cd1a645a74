/*
 * Carries one user's sealed contract for a rented device: the contract, device, asset and user
 * identity, dates, price, rent, deposit, fees, damage and lateness flags, review opinion,
 * district, and the signature and contract document files. Almost every field is read-only. Only
 * the status name, id, signature and signature path, and device id can be set, so a caller can
 * attach a signature or name a record to act on without touching the rest. It implements
 * Serializable so a whole contract can be passed along as one object.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;

public class DealerUserSealContract implements Serializable {
    private String contractName;
    private String dataStatus;
    /**
     * Kept apart from dataStatus; nothing here derives one from the other.
     */
    private String dataStatusName;
    private String id;
    /**
     * ifDamage and ifLate are strings, not booleans; their accepted values are not checked here.
     */
    private String ifDamage;
    private String ifLate;
    private String picturePath;
    /**
     * realRent sits beside rent, so the agreed rent and the rent actually charged can differ.
     */
    private String realRent;
    private String regDate;
    private String userSignPath;
    private String deviceId;
    private String userSign;
    private String deviceName;
    private String deviceIdentNo;
    private String deviceKindName;
    private String assetIdentNo;
    private String userName;
    private String idcard;
    private String linkPhone;
    private String address;
    private String beginDate;
    /**
     * Planned dates and the real dates come in separate pairs, all as unparsed strings.
     */
    private String endDate;
    private String realBeginDate;
    private String realEndDate;
    /**
     * Money values (price, rent, deposit, damageCost, lateFee) are strings; callers must parse
     * them before any arithmetic, and an empty or non-numeric value is not caught here.
     */
    private String price;
    private String rent;
    private String deposit;
    private String backDate;
    private String damageCost;
    private String lateFee;
    private String examinationOpinion;
    private String districtName;
    private String contractDocName;
    private String contractDocPath;

    public String getContractName() {
        return contractName;
    }

    public String getDataStatus() {
        return dataStatus;
    }

    public String getDataStatusName() {
        return dataStatusName;
    }

    /**
     * dataStatus has no setter but this does, so the display name can be filled in later, for
     * example from DataStatus.getDataStatusName(getDataStatus()). The two are not kept in step
     * automatically.
     */
    public void setDataStatusName(String dataStatusName) {
        this.dataStatusName = dataStatusName;
    }

    public String getId() {
        return id;
    }

    /**
     * Unlike the other setters this returns this, so a call such as new
     * DealerUserSealContract().setId(x) yields the object in one expression.
     */
    public DealerUserSealContract setId(String id) {
        this.id = id;
        return this;
    }

    public String getIfDamage() {
        return ifDamage;
    }

    public String getIfLate() {
        return ifLate;
    }

    public String getPicturePath() {
        return picturePath;
    }

    public String getRealRent() {
        return realRent;
    }

    public String getRegDate() {
        return regDate;
    }

    public String getUserSignPath() {
        return userSignPath;
    }

    /**
     * The signature can be given as a stored path here or as the userSign value below; each setter
     * stores only its own field.
     */
    public void setUserSignPath(String userSignPath) {
        this.userSignPath = userSignPath;
    }

    /**
     * deviceId is one of the few values a caller can set.
     */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setUserSign(String userSign) {
        this.userSign = userSign;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceIdentNo() {
        return deviceIdentNo;
    }

    public String getDeviceKindName() {
        return deviceKindName;
    }

    public String getAssetIdentNo() {
        return assetIdentNo;
    }

    public String getUserName() {
        return userName;
    }

    public String getIdcard() {
        return idcard;
    }

    public String getLinkPhone() {
        return linkPhone;
    }

    public String getAddress() {
        return address;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getRealBeginDate() {
        return realBeginDate;
    }

    public String getRealEndDate() {
        return realEndDate;
    }

    public String getPrice() {
        return price;
    }

    public String getRent() {
        return rent;
    }

    public String getDeposit() {
        return deposit;
    }

    public String getBackDate() {
        return backDate;
    }

    public String getDamageCost() {
        return damageCost;
    }

    public String getLateFee() {
        return lateFee;
    }

    public String getExaminationOpinion() {
        return examinationOpinion;
    }

    public String getDistrictName() {
        return districtName;
    }

    public String getContractDocName() {
        return contractDocName;
    }

    public String getContractDocPath() {
        return contractDocPath;
    }
}
