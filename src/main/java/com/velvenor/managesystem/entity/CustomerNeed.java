/*
 * Holds one customer need record in 34 fields: 22 have both getter and setter, 6 are read-only and
 * 6 write-only. Three amounts are doubles while the dates, the times field and the fund estimate
 * are strings, so no parsing or arithmetic happens here. Being Serializable, the whole record is
 * passed as one object.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;

public class CustomerNeed implements Serializable {
    /**
     * One string for all file save paths; nothing here splits it.
     */
    private String appFileSavePaths;
    private String belongDistrict;
    private String customerId;
    /**
     * customerInfoFrom and its Text twin, like customerStatus and customerStatusText, are set
     * separately, so setting one never updates the other; callers set both to keep them in step.
     */
    private String customerInfoFrom;
    private String customerInfoFromText;
    private String customerName;
    private String customerPropertyCode;
    private String customerStatus;
    private String customerStatusText;
    private String customerTypeCode;
    /**
     * The three export amounts default to 0.0, so an amount never set reads the same as a real
     * zero; as doubles they carry binary rounding, e.g. 0.1 + 0.2 reads 0.30000000000000004.
     */
    private double exportMarketCost;
    private double exportPrice;
    private double exportSum;
    private String findDate;
    /**
     * fundEstimate is a string with a getter only, so unlike the export amounts it cannot be
     * changed through this class.
     */
    private String fundEstimate;
    private String id;
    /**
     * Staff codes and names are two strings set apart; nothing here checks they name the same
     * people in the same order.
     */
    private String joinStaffCodes;
    private String joinStaffNames;
    private String nearCommDesc;
    /**
     * Of the near fields only nearContactDate, nearCustomerName and nearCustomerPhone can be set;
     * nearCommDesc and nearContactName are read-only here.
     */
    private String nearContactDate;
    private String nearContactName;
    private String nearCustomerName;
    private String nearCustomerPhone;
    private String needProductDesc;
    /**
     * CurrentUser.isCreater compares this value with the signed-in user's job number; with no
     * setter here, it keeps the value the record was filled with.
     */
    private String regStaffId;
    private String remark;
    private String salesName;
    private String times;
    private String birthDate;
    private String customerKindCode;
    private String customerTypeName;
    private String salesId;
    /**
     * districtCode and districtDesc are set independently of belongDistrict, which has its own
     * pair of accessors.
     */
    private String districtCode;
    private String districtDesc;

    public String getAppFileSavePaths() {
        return appFileSavePaths;
    }

    public void setAppFileSavePaths(String appFileSavePaths) {
        this.appFileSavePaths = appFileSavePaths;
    }

    public String getBelongDistrict() {
        return belongDistrict;
    }

    public void setBelongDistrict(String belongDistrict) {
        this.belongDistrict = belongDistrict;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCustomerInfoFrom() {
        return customerInfoFrom;
    }

    public void setCustomerInfoFrom(String customerInfoFrom) {
        this.customerInfoFrom = customerInfoFrom;
    }

    public String getCustomerInfoFromText() {
        return customerInfoFromText;
    }

    public void setCustomerInfoFromText(String customerInfoFromText) {
        this.customerInfoFromText = customerInfoFromText;
    }

    public String getCustomerName() {
        return customerName;
    }

    /**
     * Replaces only the name; customerId stays as it was, so changing the customer needs both
     * setters.
     */
    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerPropertyCode() {
        return customerPropertyCode;
    }

    public void setCustomerPropertyCode(String customerPropertyCode) {
        this.customerPropertyCode = customerPropertyCode;
    }

    public String getCustomerStatus() {
        return customerStatus;
    }

    public void setCustomerStatus(String customerStatus) {
        this.customerStatus = customerStatus;
    }

    public String getCustomerStatusText() {
        return customerStatusText;
    }

    public void setCustomerStatusText(String customerStatusText) {
        this.customerStatusText = customerStatusText;
    }

    public String getCustomerTypeCode() {
        return customerTypeCode;
    }

    public void setCustomerTypeCode(String customerTypeCode) {
        this.customerTypeCode = customerTypeCode;
    }

    public double getExportMarketCost() {
        return exportMarketCost;
    }

    /**
     * Takes the value as given, with no rounding or range check, so negative amounts are stored
     * too.
     */
    public void setExportMarketCost(double exportMarketCost) {
        this.exportMarketCost = exportMarketCost;
    }

    public double getExportPrice() {
        return exportPrice;
    }

    public void setExportPrice(double exportPrice) {
        this.exportPrice = exportPrice;
    }

    public double getExportSum() {
        return exportSum;
    }

    public void setExportSum(double exportSum) {
        this.exportSum = exportSum;
    }

    /**
     * findDate is set and returned as text, with no date parsing.
     */
    public String getFindDate() {
        return findDate;
    }

    public void setFindDate(String findDate) {
        this.findDate = findDate;
    }

    public String getFundEstimate() {
        return fundEstimate;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getJoinStaffCodes() {
        return joinStaffCodes;
    }

    public void setJoinStaffCodes(String joinStaffCodes) {
        this.joinStaffCodes = joinStaffCodes;
    }

    public String getJoinStaffNames() {
        return joinStaffNames;
    }

    public void setJoinStaffNames(String joinStaffNames) {
        this.joinStaffNames = joinStaffNames;
    }

    public String getNearCommDesc() {
        return nearCommDesc;
    }

    public String getNearContactDate() {
        return nearContactDate;
    }

    public void setNearContactDate(String nearContactDate) {
        this.nearContactDate = nearContactDate;
    }

    public String getNearContactName() {
        return nearContactName;
    }

    public String getNearCustomerName() {
        return nearCustomerName;
    }

    public void setNearCustomerName(String nearCustomerName) {
        this.nearCustomerName = nearCustomerName;
    }

    public String getNearCustomerPhone() {
        return nearCustomerPhone;
    }

    public void setNearCustomerPhone(String nearCustomerPhone) {
        this.nearCustomerPhone = nearCustomerPhone;
    }

    public String getNeedProductDesc() {
        return needProductDesc;
    }

    public void setNeedProductDesc(String needProductDesc) {
        this.needProductDesc = needProductDesc;
    }

    public String getRegStaffId() {
        return regStaffId;
    }

    public String getRemark() {
        return remark;
    }

    public String getSalesName() {
        return salesName;
    }

    public void setSalesName(String salesName) {
        this.salesName = salesName;
    }

    /**
     * times is a string, so any count in it needs parsing by the caller.
     */
    public String getTimes() {
        return times;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public void setCustomerKindCode(String customerKindCode) {
        this.customerKindCode = customerKindCode;
    }

    public void setCustomerTypeName(String customerTypeName) {
        this.customerTypeName = customerTypeName;
    }

    public void setSalesId(String salesId) {
        this.salesId = salesId;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public void setDistrictDesc(String districtDesc) {
        this.districtDesc = districtDesc;
    }
}
