/*
 * Read-only record of one project budget list: its id, number, name, price type, characteristic,
 * total, status, remark and registration details. No constructor or setter assigns a field, so all
 * stay null unless reflection or deserialization fills them.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;

public class ProjectBudgetList implements Serializable {
    private String dataStatus;
    private String id;
    private String listName;
    private String listNo;
    private String priceTypeName;
    private String projectCharacteristic;
    private String regDate;
    private String regStaffName;
    private String remark;
    /**
     * The total is text, so it must be parsed before lists are added together; with +, "100" and
     * "50" give "10050".
     */
    private String totalPrice;

    public String getDataStatus() {
        return dataStatus;
    }

    public String getId() {
        return id;
    }

    public String getListName() {
        return listName;
    }

    public String getListNo() {
        return listNo;
    }

    public String getPriceTypeName() {
        return priceTypeName;
    }

    public String getProjectCharacteristic() {
        return projectCharacteristic;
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

    public String getTotalPrice() {
        return totalPrice;
    }
}
