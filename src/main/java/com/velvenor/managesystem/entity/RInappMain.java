/*
 * Holds the header record of a material bill as strings: the bill number, its kind and material
 * kind, the people and departments involved, supplier, storage, status, dates and registration
 * data. Values mostly come as id/code and name pairs whose halves have separate setters, so
 * changing one never updates the other. invoiceNo, minCom, mindealmanName, remark and runId have
 * only getters, and regStaffId has only a setter. Dates stay text; nothing here parses or
 * validates any value.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;

public class RInappMain implements Serializable {
    /**
     * Record id; the setter lets a caller assign or clear it, with no check for null or format.
     */
    private String id;
    /**
     * Material kind code and name travel together but are stored apart; set both when the kind
     * changes, or getMaterialKindName will disagree with getMaterialKindCode.
     */
    private String materialKindCode;
    private String materialKindName;
    private String minappmanId;
    private String minappmanName;
    /**
     * Status code; its name is held in minbillStatusName, which setMinbillStatusCode leaves
     * untouched.
     */
    private String minbillStatusCode;
    private String minbillno;
    private String minkindCode;
    private String minkindName;
    private String mquamanId;
    private String mquamanName;
    private String msupplyId;
    private String msupplyName;
    /**
     * Storage id and name form a pair with independent setters, like the other id/name pairs here.
     */
    private String storageId;
    private String storageName;
    private String invoiceNo;
    private String minCom;
    /**
     * minappDate, mindealDate, mquaDate and regDate are free text; comparing or sorting them by
     * string order is correct only if every value uses one fixed-width format.
     */
    private String minappDate;
    private String minappmanDeptCode;
    private String minappmanDeptName;
    private String minbillStatusName;
    private String mindealDate;
    private String mindealmanName;
    private String mquaDate;
    private String regDate;
    private String regStaffName;
    private String remark;
    private String runId;
    /**
     * regStaffId is stored next to regStaffName, but setting one does not set the other.
     */
    private String regStaffId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMaterialKindCode() {
        return materialKindCode;
    }

    public void setMaterialKindCode(String materialKindCode) {
        this.materialKindCode = materialKindCode;
    }

    public String getMaterialKindName() {
        return materialKindName;
    }

    public void setMaterialKindName(String materialKindName) {
        this.materialKindName = materialKindName;
    }

    public String getMinappmanId() {
        return minappmanId;
    }

    public void setMinappmanId(String minappmanId) {
        this.minappmanId = minappmanId;
    }

    public String getMinappmanName() {
        return minappmanName;
    }

    public void setMinappmanName(String minappmanName) {
        this.minappmanName = minappmanName;
    }

    public String getMinbillStatusCode() {
        return minbillStatusCode;
    }

    /**
     * Does not change minbillStatusName; callers changing status set both.
     */
    public void setMinbillStatusCode(String minbillStatusCode) {
        this.minbillStatusCode = minbillStatusCode;
    }

    public String getMinbillno() {
        return minbillno;
    }

    public void setMinbillno(String minbillno) {
        this.minbillno = minbillno;
    }

    public String getMinkindCode() {
        return minkindCode;
    }

    public void setMinkindCode(String minkindCode) {
        this.minkindCode = minkindCode;
    }

    public String getMinkindName() {
        return minkindName;
    }

    public void setMinkindName(String minkindName) {
        this.minkindName = minkindName;
    }

    public String getMquamanId() {
        return mquamanId;
    }

    public void setMquamanId(String mquamanId) {
        this.mquamanId = mquamanId;
    }

    /**
     * mquamanId and mquamanName are another independent pair; nothing checks that the name belongs
     * to the id.
     */
    public String getMquamanName() {
        return mquamanName;
    }

    public void setMquamanName(String mquamanName) {
        this.mquamanName = mquamanName;
    }

    public String getMsupplyId() {
        return msupplyId;
    }

    public void setMsupplyId(String msupplyId) {
        this.msupplyId = msupplyId;
    }

    public String getMsupplyName() {
        return msupplyName;
    }

    public void setMsupplyName(String msupplyName) {
        this.msupplyName = msupplyName;
    }

    public String getStorageId() {
        return storageId;
    }

    public void setStorageId(String storageId) {
        this.storageId = storageId;
    }

    public String getStorageName() {
        return storageName;
    }

    public void setStorageName(String storageName) {
        this.storageName = storageName;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public String getMinCom() {
        return minCom;
    }

    public String getMinappDate() {
        return minappDate;
    }

    /**
     * Accepts any string, including null or empty, without checking it is a date.
     */
    public void setMinappDate(String minappDate) {
        this.minappDate = minappDate;
    }

    public String getMinappmanDeptCode() {
        return minappmanDeptCode;
    }

    public void setMinappmanDeptCode(String minappmanDeptCode) {
        this.minappmanDeptCode = minappmanDeptCode;
    }

    public String getMinappmanDeptName() {
        return minappmanDeptName;
    }

    public void setMinappmanDeptName(String minappmanDeptName) {
        this.minappmanDeptName = minappmanDeptName;
    }

    public String getMinbillStatusName() {
        return minbillStatusName;
    }

    public void setMinbillStatusName(String minbillStatusName) {
        this.minbillStatusName = minbillStatusName;
    }

    public String getMindealDate() {
        return mindealDate;
    }

    public void setMindealDate(String mindealDate) {
        this.mindealDate = mindealDate;
    }

    public String getMindealmanName() {
        return mindealmanName;
    }

    public String getMquaDate() {
        return mquaDate;
    }

    public void setMquaDate(String mquaDate) {
        this.mquaDate = mquaDate;
    }

    public String getRegDate() {
        return regDate;
    }

    public void setRegDate(String regDate) {
        this.regDate = regDate;
    }

    public String getRegStaffName() {
        return regStaffName;
    }

    public void setRegStaffName(String regStaffName) {
        this.regStaffName = regStaffName;
    }

    public String getRemark() {
        return remark;
    }

    public String getRunId() {
        return runId;
    }

    /**
     * Stores the registering staff id with no matching getter; regStaffName has both.
     */
    public void setRegStaffId(String regStaffId) {
        this.regStaffId = regStaffId;
    }
}
