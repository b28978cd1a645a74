/*
 * Holds one line's material type, identity, type and unit, quantities, price, discount rate, sum,
 * delivery date and remark, plus numbered self-info slots. Every field is a string with a getter
 * only, so any numeric use needs parsing first and must handle null.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;

/**
 * One material line of a contract or order (rContractListMain).
 */
public class rContractDetail implements Serializable {
    private String id;
    private String mattypeCode;
    private String mattypeName;
    private String materialId;
    private String materialName;
    private String materialCode;
    private String materialSelfCode;
    private String mtype;
    private String munit;
    /**
     * mnumber, shippedMnumber and returnQuantity are three separate strings. Nothing here derives
     * one from another, so a remaining count such as 10 minus 6 minus 1 is left to callers.
     */
    private String mnumber;
    private String shippedMnumber;
    private String returnQuantity;
    private String mprice;
    private String discountRate;
    /**
     * msumPrice is stored as given and is not computed from mnumber, mprice and discountRate, so
     * it can differ from a value recomputed from them.
     */
    private String msumPrice;
    private String mdelivDate;
    private String remark;
    /**
     * Self-info slots come in groups of five t, three d and two ta, numbered from 1.
     */
    private String tSelfinfo1;
    private String tSelfinfo2;
    private String tSelfinfo3;
    private String tSelfinfo4;
    private String tSelfinfo5;
    private String dSelfinfo1;
    private String dSelfinfo2;
    private String dSelfinfo3;
    private String taSelfinfo1;
    private String taSelfinfo2;

    public String getId() {
        return id;
    }

    public String getMattypeCode() {
        return mattypeCode;
    }

    public String getMattypeName() {
        return mattypeName;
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

    public String getMnumber() {
        return mnumber;
    }

    public String getShippedMnumber() {
        return shippedMnumber;
    }

    public String getReturnQuantity() {
        return returnQuantity;
    }

    public String getMprice() {
        return mprice;
    }

    public String getDiscountRate() {
        return discountRate;
    }

    public String getMsumPrice() {
        return msumPrice;
    }

    public String getMdelivDate() {
        return mdelivDate;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * Getters here use a capital letter after get, as getTSelfinfo1, while rContractListMain uses
     * gettSelfinfo1; code reading both types must call each form by its exact name.
     */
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

    public String getDSelfinfo1() {
        return dSelfinfo1;
    }

    public String getDSelfinfo2() {
        return dSelfinfo2;
    }

    public String getDSelfinfo3() {
        return dSelfinfo3;
    }

    public String getTaSelfinfo1() {
        return taSelfinfo1;
    }

    public String getTaSelfinfo2() {
        return taSelfinfo2;
    }
}
