/*
 * Carries one material line of an out bill: the material's identity and kind, type and unit,
 * price, several quantities, line total and remark, all as strings. It declares only getters, so
 * none of its methods changes a field.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;

/**
 * One material line of a retail out bill (rOutappMain).
 */
public class rOutappSub implements Serializable {
    private String id;
    private String mainId;
    private String materialKindCode;
    private String materialKindName;
    private String materialId;
    private String materialName;
    private String materialCode;
    private String materialSelfCode;
    private String mtype;
    private String munit;
    /**
     * Price, quantities and line total are independent strings; no method here multiplies price by
     * a quantity or checks moutsumPrice against them, and any numeric use needs parsing by the
     * caller.
     */
    private String moutPrice;
    private String outappNumber;
    private String moutNumber;
    private String moutsumPrice;
    /**
     * Held as free text; nothing here converts quantities between units with it.
     */
    private String conversionRelationship;
    private String remark;
    /**
     * Stored and returned as received; no method here looks up anything by it.
     */
    private String originalRecId;
    private String moutRecnum;
    private String sendQuantity;
    private String returnQuantity;

    public String getId() {
        return id;
    }

    public String getMainId() {
        return mainId;
    }

    public String getMaterialKindCode() {
        return materialKindCode;
    }

    public String getMaterialKindName() {
        return materialKindName;
    }

    public String getMaterialId() {
        return materialId;
    }

    public String getMaterialName() {
        return materialName;
    }

    public String getMaterialCode() {
        return materialCode;
    }

    public String getMaterialSelfCode() {
        return materialSelfCode;
    }

    public String getMtype() {
        return mtype;
    }

    public String getMunit() {
        return munit;
    }

    public String getMoutPrice() {
        return moutPrice;
    }

    public String getOutappNumber() {
        return outappNumber;
    }

    public String getMoutNumber() {
        return moutNumber;
    }

    public String getMoutsumPrice() {
        return moutsumPrice;
    }

    public String getConversionRelationship() {
        return conversionRelationship;
    }

    public String getRemark() {
        return remark;
    }

    public String getOriginalRecId() {
        return originalRecId;
    }

    public String getMoutRecnum() {
        return moutRecnum;
    }

    public String getSendQuantity() {
        return sendQuantity;
    }

    public String getReturnQuantity() {
        return returnQuantity;
    }
}
