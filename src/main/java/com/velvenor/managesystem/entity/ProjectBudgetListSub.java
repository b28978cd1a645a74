/*
 * Read-only line of a project budget list, giving a material's code, name, type, quantity, unit,
 * unit price and line total, with status, remark and registration details. Every field is a String
 * with a getter only.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;

public class ProjectBudgetListSub implements Serializable {
    private String dataStatus;
    private String materialCode;
    private String materialName;
    private String materialNumSub;
    private String measurementUnitSub;
    private String regDate;
    private String regStaffName;
    private String remark;
    /**
     * The line total is stored as given and is not computed from unit price and quantity here, so
     * a caller that needs them to agree must check it.
     */
    private String totalPriceSub;
    private String typeName;
    private String unitPriceSub;

    public String getDataStatus() {
        return dataStatus;
    }

    public String getMaterialCode() {
        return materialCode;
    }

    public String getMaterialName() {
        return materialName;
    }

    public String getMaterialNumSub() {
        return materialNumSub;
    }

    public String getMeasurementUnitSub() {
        return measurementUnitSub;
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

    public String getTotalPriceSub() {
        return totalPriceSub;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getUnitPriceSub() {
        return unitPriceSub;
    }
}
