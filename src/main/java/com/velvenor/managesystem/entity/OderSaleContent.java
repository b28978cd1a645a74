/*
 * Describes one sale record with ids and names for customer, moutappman, storage, material kind
 * and registering staff, plus bill number, status, dates and a run id. Most fields have getters
 * and setters, but moutbillNo, moutdealDate, moutdealmanName, regDate and runId are read-only
 * here. A static helper builds status filter choices from DataStatus.map.
 */
package com.velvenor.managesystem.entity;

import android.content.Context;
import com.velvenor.managesystem.base.BaseSelectObject;
import java.util.ArrayList;
import java.util.Map;

import java.io.Serializable;

public class OderSaleContent implements Serializable {
    private String id;
    private String materialKindCode;
    private String materialKindName;
    private String mcustomerDeptName;
    /**
     * Customer id and name are stored separately; setting one does not update the other, so a
     * caller changing the customer must set both.
     */
    private String mcustomerId;
    private String mcustomerName;
    private String moutCom;
    /**
     * Likewise moutappmanId and moutappmanName have independent setters with no link between them.
     */
    private String moutappmanId;
    private String moutappmanName;
    /**
     * moutbillStatus is a plain String; nothing here checks it against the keys of DataStatus.map.
     */
    private String moutbillStatus;
    private String remark;
    /**
     * storageId and storageName, like the other id and name pairs, are kept in step only by the
     * caller.
     */
    private String storageId;
    private String storageName;
    private String moutbillNo;
    private String moutdealDate;
    private String moutdealmanName;
    private String regDate;
    private String regStaffId;
    private String regStaffName;
    private String runId;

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

    public String getMcustomerDeptName() {
        return mcustomerDeptName;
    }

    public void setMcustomerDeptName(String mcustomerDeptName) {
        this.mcustomerDeptName = mcustomerDeptName;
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

    public String getMoutCom() {
        return moutCom;
    }

    public void setMoutCom(String moutCom) {
        this.moutCom = moutCom;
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

    public String getMoutbillStatus() {
        return moutbillStatus;
    }

    public void setMoutbillStatus(String moutbillStatus) {
        this.moutbillStatus = moutbillStatus;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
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

    /**
     * No setter exists for this and the next four fields, so they stay null unless assigned
     * outside these accessors.
     */
    public String getMoutbillNo() {
        return moutbillNo;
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

    public void setRegStaffId(String regStaffId) {
        this.regStaffId = regStaffId;
    }

    public String getRegStaffName() {
        return regStaffName;
    }

    public void setRegStaffName(String regStaffName) {
        this.regStaffName = regStaffName;
    }

    public String getRunId() {
        return runId;
    }

    /**
     * Every known data status, as choices for the order status filter.
     */
    public static ArrayList<BaseSelectObject> getAllOutList(Context context) {
        // A new list is built on every call, so callers may add or remove items without touching
        // other callers or DataStatus.map; an empty map gives an empty list.
        ArrayList<BaseSelectObject> list = new ArrayList<>();
        // Items follow the iteration order of DataStatus.map, so the order of choices depends on
        // that map's type.
        for (Map.Entry<String, StatusProperty> entry : DataStatus.map.entrySet()) {
            // Each entry becomes one choice built with null first, the status name second and the
            // map key third; an entry with key k and name n yields BaseSelectObject(null, n, k).
            list.add(new BaseSelectObject(null, entry.getValue().getStatusName(), entry.getKey()));
        }
        return list;
    }
}
