package com.velvenor.managesystem.entity;

import java.io.Serializable;

public class DealerUserSealContract implements Serializable {
    private String contractName;
    private String dataStatus;
    private String dataStatusName;
    private String id;
    private String ifDamage;
    private String ifLate;
    private String picturePath;
    private String realRent;
    private String regDate;
    private String userSignPath;
    private String deviceId;
    private String userSign;

    public String getContractName() {
        return contractName;
    }

    public String getDataStatus() {
        return dataStatus;
    }

    public String getDataStatusName() {
        return dataStatusName;
    }

    public void setDataStatusName(String dataStatusName) {
        this.dataStatusName = dataStatusName;
    }

    public String getId() {
        return id;
    }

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

    public void setUserSignPath(String userSignPath) {
        this.userSignPath = userSignPath;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setUserSign(String userSign) {
        this.userSign = userSign;
    }
}
