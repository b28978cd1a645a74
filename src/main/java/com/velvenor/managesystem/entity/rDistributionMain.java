/*
 * Describes one delivery tied to an out bill: the customer, addresses, cost, logistics details,
 * sign-off data (photo, signature, location, time) and its workflow status. The static status
 * table maps this delivery's own status codes to a display name and colour. getStatusConfig
 * resolves a code through that table first, then the shared DataStatus table, then falls back to
 * the draft entry. getStatusWithOutDraft turns the same table into filter choices in its fixed
 * order. The sign-off fields have setters, while most other fields can only be read through this
 * class.
 */
package com.velvenor.managesystem.entity;

import android.content.Context;
import com.velvenor.managesystem.base.BaseSelectObject;
import com.velvenor.managesystem.zhibaoyun.R;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import java.io.Serializable;

public class rDistributionMain implements Serializable {
    private String latitude;
    private String longitude;
    /**
     * The autograph and photo values are paired with separate *Name fields, and those name fields
     * have only setters here.
     */
    private String signAutograph;
    private String signLocaltion;
    private String signPhoto;
    private String signStaffName;
    private String contractName;
    private String customerId;
    private String customerName;
    /**
     * getStatusConfig does not read this field; the code to resolve is passed in, so a caller
     * wanting this record's colour must hand it getDataStatus().
     */
    private String dataStatus;
    private String deliverAddress;
    private String distributionAddress;
    private String distributionCost;
    private String distributionLog;
    private String distributionStaffName;
    private String id;
    /**
     * Flag-like values kept as text; no method here interprets them.
     */
    private String ifPay;
    private String ifThirdlogistics;
    private String logisticsCompany;
    private String logisticsNumber;
    private String moutbillId;
    private String moutbillName;
    private String regDate;
    private String regStaffId;
    private String regStaffName;
    private String runId;
    private String signTime;
    private String signAutographName;
    private String signPhotoName;

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getSignAutograph() {
        return signAutograph;
    }

    public void setSignAutograph(String signAutograph) {
        this.signAutograph = signAutograph;
    }

    public String getSignLocaltion() {
        return signLocaltion;
    }

    public void setSignLocaltion(String signLocaltion) {
        this.signLocaltion = signLocaltion;
    }

    public String getSignPhoto() {
        return signPhoto;
    }

    public void setSignPhoto(String signPhoto) {
        this.signPhoto = signPhoto;
    }

    public String getSignStaffName() {
        return signStaffName;
    }

    public void setSignStaffName(String signStaffName) {
        this.signStaffName = signStaffName;
    }

    public String getContractName() {
        return contractName;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getDataStatus() {
        return dataStatus;
    }

    public String getDeliverAddress() {
        return deliverAddress;
    }

    public String getDistributionAddress() {
        return distributionAddress;
    }

    public String getDistributionCost() {
        return distributionCost;
    }

    public String getDistributionLog() {
        return distributionLog;
    }

    public String getDistributionStaffName() {
        return distributionStaffName;
    }

    public String getId() {
        return id;
    }

    public String getIfPay() {
        return ifPay;
    }

    public String getIfThirdlogistics() {
        return ifThirdlogistics;
    }

    public String getLogisticsCompany() {
        return logisticsCompany;
    }

    public String getLogisticsNumber() {
        return logisticsNumber;
    }

    public String getMoutbillId() {
        return moutbillId;
    }

    public String getMoutbillName() {
        return moutbillName;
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

    public String getRunId() {
        return runId;
    }

    public String getSignTime() {
        return signTime;
    }

    /**
     * The delivery's own statuses after its draft, in the order that a delivery goes through them
     * (全部 asks for the first three): waiting for its check, for its receipt to be signed, and signed;
     * and turned back by its check (已终止).
     */
    private static final Map<String, StatusProperty> STATUSES = new LinkedHashMap<>();

    static {
        // Insertion order matters: LinkedHashMap keeps it, and getStatusWithOutDraft emits choices
        // in exactly this order.
        STATUSES.put("waitCheck", new StatusProperty("审核中", R.color.orange));
        STATUSES.put("waitSign", new StatusProperty("待签收", R.color.blue_textColor));
        STATUSES.put("checkPass", new StatusProperty("已签收", R.color.primary));
        // The abort entry reuses the shared DataStatus entry as looked up when this class
        // initialises, so its name and colour match other records' aborted state.
        STATUSES.put("abort", DataStatus.map.get("abort"));
    }

    /**
     * Resolves a status code in up to three lookups. For example, "waitSign" hits this class's
     * table and yields 待签收 in blue. "new" is absent here, so DataStatus.map supplies it. A code
     * that neither table yields falls back to DataStatus's "new" entry, so the result is never
     * null while that entry exists.
     */
    public StatusProperty getStatusConfig(String dataStatus) {
        StatusProperty property = STATUSES.containsKey(dataStatus) ? STATUSES.get(dataStatus) : DataStatus.map.get(dataStatus);
        return property != null ? property : DataStatus.map.get("new");
    }

    /**
     * The delivery's own statuses except the draft ("new"), as choices for a status filter.
     */
    public static ArrayList<BaseSelectObject> getStatusWithOutDraft(Context context) {
        // A new list is built on each call, so callers may change it without touching STATUSES; it
        // always holds four entries.
        ArrayList<BaseSelectObject> list = new ArrayList<>();
        for (Map.Entry<String, StatusProperty> entry : STATUSES.entrySet()) {
            // The display name goes in as the second argument and the status code as the third;
            // the first is left null.
            list.add(new BaseSelectObject(null, entry.getValue().getStatusName(), entry.getKey()));
        }
        return list;
    }

    public void setSignAutographName(String signAutographName) {
        this.signAutographName = signAutographName;
    }

    public void setSignPhotoName(String signPhotoName) {
        this.signPhotoName = signPhotoName;
    }
}
