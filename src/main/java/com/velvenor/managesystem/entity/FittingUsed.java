/*
 * Holds nine read-only String values of one row. unitPrice, useNum and sumPrice are all stored as
 * text, and this class never computes sumPrice from the other two, so a caller that needs them to
 * agree must parse and check them itself. FittingUsedOriginal lists these rows with an int result.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;

public class FittingUsed implements Serializable {
    private String id;
    private String materialId;
    private String materialKindCode;
    private String materialKindName;
    private String materialName;
    private String remark;
    private String sumPrice;
    private String unitPrice;
    private String useNum;

    public String getId() {
        return id;
    }

    public String getMaterialId() {
        return materialId;
    }

    public String getMaterialKindCode() {
        return materialKindCode;
    }

    public String getMaterialKindName() {
        return materialKindName;
    }

    public String getMaterialName() {
        return materialName;
    }

    public String getRemark() {
        return remark;
    }

    public String getSumPrice() {
        return sumPrice;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public String getUseNum() {
        return useNum;
    }
}
