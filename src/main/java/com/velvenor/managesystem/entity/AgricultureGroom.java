/*
 * Holds one AgricultureGroom row as the server sends it, with every value a String and read-only
 * getters. With no setters or constructor, values reach it only by field. Being Serializable, it
 * can travel as a BaseParams item between screens.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;

public class AgricultureGroom implements Serializable {
    /**
     * Dates stay as the text received; nothing here parses them.
     */
    private String checkDate;
    private String checkStaffName;
    private String groomcontext;
    private String groomplatform;
    private String groomtype;
    private String qrcodename;
    private String qrcodepath;
    private String regDate;
    private String regStaffName;
    private String remark;
    private String url;

    public String getCheckDate() {
        return checkDate;
    }

    public String getCheckStaffName() {
        return checkStaffName;
    }

    public String getGroomcontext() {
        return groomcontext;
    }

    public String getGroomplatform() {
        return groomplatform;
    }

    public String getGroomtype() {
        return groomtype;
    }

    public String getQrcodename() {
        return qrcodename;
    }

    public String getQrcodepath() {
        return qrcodepath;
    }

    public String getRegDate() {
        return regDate;
    }

    public String getRegStaffName() {
        return regStaffName;
    }

    public String getRemark() {
        return remark;
    }

    public String getUrl() {
        return url;
    }
}
