/*
 * Holds the header of one out bill, whose material lines are rOutappSub: customer, applicant,
 * storage, material kind, status, dates, delivery and invoice data, the registering staff, and
 * numbered free fields in several series. Some fields have setters, while the delivery fields,
 * invoice number, handling fields and the t- and d-series free fields can only be read through
 * this class. The total is stored twice, as a nullable Double and as a string, and the remaining
 * invoice amount is a primitive double; no method derives one value from another.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;

public class rOutappMain implements Serializable {
    /**
     * Free-form fields come in prefixed series (fp, s, t, d, f); this class attaches no meaning to
     * them and only stores and returns the text.
     */
    private String fpSelfinfo1;
    /**
     * Record key; it has a setter, so an instance can be given its id after it is built.
     */
    private String id;
    /**
     * Kept as a string; nothing here parses it, so callers compare its text.
     */
    private String isOutAll;
    private String materialKindCode;
    private String materialKindName;
    private String mcustomerId;
    private String mcustomerName;
    private String moutappmanId;
    private String moutappmanName;
    private String moutbillNo;
    /**
     * Status code as text; unlike rDistributionMain, this class offers no lookup from code to
     * display name or colour.
     */
    private String moutbillStatus;
    private String moutkindCode;
    private String storageId;
    private String storageName;
    /**
     * Boxed Double, so it is null when never set; unboxing it into a double without a check throws
     * NullPointerException.
     */
    private Double sumPrice;
    /**
     * Kept apart from sumPrice: setting one does not update the other, so a caller changing the
     * total must set both to keep them in step.
     */
    private String sumPriceString;
    private String customerPhone;
    private String dSelfinfo1;
    private String dSelfinfo2;
    private String dSelfinfo3;
    /**
     * Delivery fields have getters only, so they are read as received and cannot be changed
     * through this class.
     */
    private String deliveryAddress;
    private String deliveryDate;
    private String fSelfinfo1;
    private String invoiceDesc;
    /**
     * The invoice number and description are read-only here, whereas invoiceType and its name can
     * both be set; nothing ties invoiceTypeName to invoiceType.
     */
    private String invoiceNo;
    private String invoiceType;
    private String invoiceTypeName;
    private String mcustomerDeptName;
    private String memberCode;
    private String moutCom;
    private String moutappDate;
    private String moutdealDate;
    private String moutdealmanName;
    private String regDate;
    private String regStaffId;
    private String regStaffName;
    private String remark;
    /**
     * Primitive double, so an unset value reads as 0.0 rather than null, and "no amount" cannot be
     * told apart from "zero left"; it has no setter.
     */
    private double residualInvoiceAmount;
    private String runId;
    /**
     * The s-series free fields have setters and the t-series only getters, so only the s-series
     * can be edited through this class.
     */
    private String sSelfinfo1;
    private String sSelfinfo2;
    private String sSelfinfo3;
    private String sSelfinfo4;
    private String sSelfinfo5;
    private String tSelfinfo1;
    private String tSelfinfo2;
    private String tSelfinfo3;
    private String tSelfinfo4;
    private String tSelfinfo5;

    public String getFpSelfinfo1() {
        return fpSelfinfo1;
    }

    public void setFpSelfinfo1(String fpSelfinfo1) {
        this.fpSelfinfo1 = fpSelfinfo1;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIsOutAll() {
        return isOutAll;
    }

    public void setIsOutAll(String isOutAll) {
        this.isOutAll = isOutAll;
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

    public String getMcustomerId() {
        return mcustomerId;
    }

    public void setMcustomerId(String mcustomerId) {
        this.mcustomerId = mcustomerId;
    }

    public String getMcustomerName() {
        return mcustomerName;
    }

    public void setMcustomerName(String mcustomerName) {
        this.mcustomerName = mcustomerName;
    }

    public String getMoutappmanId() {
        return moutappmanId;
    }

    public void setMoutappmanId(String moutappmanId) {
        this.moutappmanId = moutappmanId;
    }

    public String getMoutappmanName() {
        return moutappmanName;
    }

    public void setMoutappmanName(String moutappmanName) {
        this.moutappmanName = moutappmanName;
    }

    public String getMoutbillNo() {
        return moutbillNo;
    }

    public void setMoutbillNo(String moutbillNo) {
        this.moutbillNo = moutbillNo;
    }

    public String getMoutbillStatus() {
        return moutbillStatus;
    }

    public void setMoutbillStatus(String moutbillStatus) {
        this.moutbillStatus = moutbillStatus;
    }

    public String getMoutkindCode() {
        return moutkindCode;
    }

    public void setMoutkindCode(String moutkindCode) {
        this.moutkindCode = moutkindCode;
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

    public Double getSumPrice() {
        return sumPrice;
    }

    /**
     * Accepts null, which getSumPrice then returns unchanged.
     */
    public void setSumPrice(Double sumPrice) {
        this.sumPrice = sumPrice;
    }

    public String getSumPriceString() {
        return sumPriceString;
    }

    public void setSumPriceString(String sumPriceString) {
        this.sumPriceString = sumPriceString;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }

    /**
     * Getter names capitalise the prefix letter (getDSelfinfo1 for dSelfinfo1); bean-style
     * property tools derive the property name DSelfinfo1 from it, which differs from the field
     * name.
     */
    public String getDSelfinfo1() {
        return dSelfinfo1;
    }

    public String getDSelfinfo2() {
        return dSelfinfo2;
    }

    public String getDSelfinfo3() {
        return dSelfinfo3;
    }

    public String getDeliveryAddress() {
        return deliveryAddress;
    }

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public String getFSelfinfo1() {
        return fSelfinfo1;
    }

    public void setFSelfinfo1(String fSelfinfo1) {
        this.fSelfinfo1 = fSelfinfo1;
    }

    public String getInvoiceDesc() {
        return invoiceDesc;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public String getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
    }

    public String getInvoiceTypeName() {
        return invoiceTypeName;
    }

    public void setInvoiceTypeName(String invoiceTypeName) {
        this.invoiceTypeName = invoiceTypeName;
    }

    public String getMcustomerDeptName() {
        return mcustomerDeptName;
    }

    public String getMemberCode() {
        return memberCode;
    }

    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }

    public String getMoutCom() {
        return moutCom;
    }

    public String getMoutappDate() {
        return moutappDate;
    }

    public void setMoutappDate(String moutappDate) {
        this.moutappDate = moutappDate;
    }

    public String getMoutdealDate() {
        return moutdealDate;
    }

    public String getMoutdealmanName() {
        return moutdealmanName;
    }

    public String getRegDate() {
        return regDate;
    }

    /**
     * Dates stay as strings here; their format and ordering are up to the code that sets or reads
     * them.
     */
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

    public String getRemark() {
        return remark;
    }

    public double getResidualInvoiceAmount() {
        return residualInvoiceAmount;
    }

    public String getRunId() {
        return runId;
    }

    public String getSSelfinfo1() {
        return sSelfinfo1;
    }

    public void setSSelfinfo1(String sSelfinfo1) {
        this.sSelfinfo1 = sSelfinfo1;
    }

    public String getSSelfinfo2() {
        return sSelfinfo2;
    }

    public void setSSelfinfo2(String sSelfinfo2) {
        this.sSelfinfo2 = sSelfinfo2;
    }

    public String getSSelfinfo3() {
        return sSelfinfo3;
    }

    public void setSSelfinfo3(String sSelfinfo3) {
        this.sSelfinfo3 = sSelfinfo3;
    }

    public String getSSelfinfo4() {
        return sSelfinfo4;
    }

    public void setSSelfinfo4(String sSelfinfo4) {
        this.sSelfinfo4 = sSelfinfo4;
    }

    public String getSSelfinfo5() {
        return sSelfinfo5;
    }

    public void setSSelfinfo5(String sSelfinfo5) {
        this.sSelfinfo5 = sSelfinfo5;
    }

    public String getTSelfinfo1() {
        return tSelfinfo1;
    }

    public String getTSelfinfo2() {
        return tSelfinfo2;
    }

    public String getTSelfinfo3() {
        return tSelfinfo3;
    }

    public String getTSelfinfo4() {
        return tSelfinfo4;
    }

    public String getTSelfinfo5() {
        return tSelfinfo5;
    }
}
