/*
 * Holds one booking as the server sends it, Serializable so it can travel between screens. Every
 * field is text with a getter. Only id can be set afterwards, and getWorkArea is the one getter
 * that turns null into an empty string.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;

public class BookOrderInfo implements Serializable {
    private String bookAccountNo;
    /**
     * Kept as text, so no rounding happens here; parse it before any sum.
     */
    private String bookDeposit;
    private String bookNo;
    private String bookWordDesc;
    private String bookWorkDate;
    private String confirmDate;
    private String cooperativeMemberName;
    private String cooperativeRegion;
    /**
     * cooperativeRegion and cooperativeRegionCode are held apart, so one can change without the
     * other.
     */
    private String cooperativeRegionCode;
    /**
     * The status code; dataStatusName below carries its display text.
     */
    private String dataStatus;
    private String dataStatusName;
    private String id;
    private String linkmanName;
    private String linkmanPhone;
    private String regDate;
    private String regStaffName;
    /**
     * Coordinates are held as text and must be parsed before arithmetic.
     */
    private String regionX;
    private String regionY;
    private String workAddress;
    private String workArea;

    public String getBookAccountNo() {
        return bookAccountNo;
    }

    public String getBookDeposit() {
        return bookDeposit;
    }

    public String getBookNo() {
        return bookNo;
    }

    public String getBookWordDesc() {
        return bookWordDesc;
    }

    public String getBookWorkDate() {
        return bookWorkDate;
    }

    public String getConfirmDate() {
        return confirmDate;
    }

    public String getCooperativeMemberName() {
        return cooperativeMemberName;
    }

    public String getCooperativeRegion() {
        return cooperativeRegion;
    }

    public String getCooperativeRegionCode() {
        return cooperativeRegionCode;
    }

    public String getDataStatus() {
        return dataStatus;
    }

    public String getDataStatusName() {
        return dataStatusName;
    }

    public String getId() {
        return id;
    }

    /**
     * The only setter; every other field keeps the value it was read with.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getLinkmanName() {
        return linkmanName;
    }

    public String getLinkmanPhone() {
        return linkmanPhone;
    }

    public String getRegDate() {
        return regDate;
    }

    public String getRegStaffName() {
        return regStaffName;
    }

    public String getRegionX() {
        return regionX;
    }

    public String getRegionY() {
        return regionY;
    }

    public String getWorkAddress() {
        return workAddress;
    }

    public String getWorkArea() {
        // Shown through String.valueOf or a format: one not given reads empty, not "null".
        return workArea == null ? "" : workArea;
    }
}
