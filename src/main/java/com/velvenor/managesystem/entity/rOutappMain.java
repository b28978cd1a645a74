package com.velvenor.managesystem.entity;

import java.io.Serializable;

public class rOutappMain implements Serializable {
    private String fpSelfinfo1;
    private String id;
    private String isOutAll;
    private String materialKindCode;
    private String materialKindName;
    private String mcustomerId;
    private String mcustomerName;
    private String moutappmanId;
    private String moutappmanName;
    private String moutbillNo;
    private String moutbillStatus;
    private String moutkindCode;
    private String storageId;
    private String storageName;
    private Double sumPrice;
    private String sumPriceString;
    private String customerPhone;
    private String DSelfinfo1;
    private String DSelfinfo2;
    private String DSelfinfo3;
    private String deliveryAddress;
    private String deliveryDate;
    private String FSelfinfo1;
    private String invoiceDesc;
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
    private double residualInvoiceAmount;
    private String runId;
    private String SSelfinfo1;
    private String SSelfinfo2;
    private String SSelfinfo3;
    private String SSelfinfo4;
    private String SSelfinfo5;
    private String TSelfinfo1;
    private String TSelfinfo2;
    private String TSelfinfo3;
    private String TSelfinfo4;
    private String TSelfinfo5;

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

    public String getDSelfinfo1() {
        return DSelfinfo1;
    }

    public String getDSelfinfo2() {
        return DSelfinfo2;
    }

    public String getDSelfinfo3() {
        return DSelfinfo3;
    }

    public String getDeliveryAddress() {
        return deliveryAddress;
    }

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public String getFSelfinfo1() {
        return FSelfinfo1;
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

    public String getInvoiceTypeName() {
        return invoiceTypeName;
    }

    public String getMcustomerDeptName() {
        return mcustomerDeptName;
    }

    public String getMemberCode() {
        return memberCode;
    }

    public String getMoutCom() {
        return moutCom;
    }

    public String getMoutappDate() {
        return moutappDate;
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

    public String getRegStaffId() {
        return regStaffId;
    }

    public String getRegStaffName() {
        return regStaffName;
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
        return SSelfinfo1;
    }

    public String getSSelfinfo2() {
        return SSelfinfo2;
    }

    public String getSSelfinfo3() {
        return SSelfinfo3;
    }

    public String getSSelfinfo4() {
        return SSelfinfo4;
    }

    public String getSSelfinfo5() {
        return SSelfinfo5;
    }

    public String getTSelfinfo1() {
        return TSelfinfo1;
    }

    public String getTSelfinfo2() {
        return TSelfinfo2;
    }

    public String getTSelfinfo3() {
        return TSelfinfo3;
    }

    public String getTSelfinfo4() {
        return TSelfinfo4;
    }

    public String getTSelfinfo5() {
        return TSelfinfo5;
    }
}
