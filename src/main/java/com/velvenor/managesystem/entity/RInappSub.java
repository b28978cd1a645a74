package com.velvenor.managesystem.entity;

import java.io.Serializable;

/**
 * Holds one material line of a bill: material identity and kind, batch and codes, maker, mproddate
 * and mexpDate, quantities, prices and a unit. Every field is a read-only String, with no setters
 * and no derived values. In particular, minsumPrice is not computed here from minPrice and any
 * quantity.
 */
public class RInappSub implements Serializable {
    /**
     * A conversion relationship kept as free text; nothing in this class applies it to the
     * quantities or the unit.
     */
    private String conversionRelationship;
    private String id;
    private String inRelformNo;
    private String inappNumber;
    private String inbillBatch;
    private String inbillCode;
    private String materialId;
    private String materialKindCode;
    private String materialKindName;
    private String materialName;
    private String materialSelfCode;
    /**
     * mexpDate and mproddate stay unparsed strings and may be null; nothing checks one against the
     * other.
     */
    private String mexpDate;
    private String mfactoryName;
    /**
     * Prices and quantities are text, so callers must parse them and deal with null or malformed
     * values before any arithmetic.
     */
    private String minPrice;
    private String minRecnum;
    private String minsumPrice;
    private String mproddate;
    private String mprodnum;
    private String mtype;
    private String munit;
    private String remark;

    public String getConversionRelationship() {
        return conversionRelationship;
    }

    public String getId() {
        return id;
    }

    public String getInRelformNo() {
        return inRelformNo;
    }

    public String getInappNumber() {
        return inappNumber;
    }

    public String getInbillBatch() {
        return inbillBatch;
    }

    public String getInbillCode() {
        return inbillCode;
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

    public String getMaterialSelfCode() {
        return materialSelfCode;
    }

    public String getMexpDate() {
        return mexpDate;
    }

    public String getMfactoryName() {
        return mfactoryName;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public String getMinRecnum() {
        return minRecnum;
    }

    public String getMinsumPrice() {
        return minsumPrice;
    }

    public String getMproddate() {
        return mproddate;
    }

    public String getMprodnum() {
        return mprodnum;
    }

    public String getMtype() {
        return mtype;
    }

    public String getMunit() {
        return munit;
    }

    public String getRemark() {
        return remark;
    }
}
