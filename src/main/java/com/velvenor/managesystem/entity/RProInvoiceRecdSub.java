/*
 * Holds one row of detail values as a serializable bean with plain accessors and no logic.
 * ReceiptDetailLab keeps a list of these and finds them by id, and ReceiptDetailOriginal carries a
 * list of them under rows. The numeric fields mix two kinds: primitive double reads 0.0 until set,
 * while boxed Double stays null until set.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;

public class RProInvoiceRecdSub implements Serializable {
    private String id;
    private String mainId;
    private String materialName;
    private double mnumber;
    private double mprice;
    /**
     * msumPrice, mtsumPrice and outputTax are boxed, so getMsumPrice, getMtsumPrice and
     * getOutputTax can return null. Assigning any of them to a double unboxes the value and throws
     * NullPointerException when it is absent.
     */
    private Double msumPrice;
    private double mtaxRate;
    private Double mtsumPrice;
    private String mtype;
    private String munit;
    private Double outputTax;
    private String memberCode;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * mainId and memberCode have setters but no getters here, so this class never hands their
     * values back.
     */
    public void setMainId(String mainId) {
        this.mainId = mainId;
    }

    public String getMaterialName() {
        return materialName;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    public double getMnumber() {
        return mnumber;
    }

    public void setMnumber(double mnumber) {
        this.mnumber = mnumber;
    }

    public double getMprice() {
        return mprice;
    }

    public void setMprice(double mprice) {
        this.mprice = mprice;
    }

    public Double getMsumPrice() {
        return msumPrice;
    }

    public void setMsumPrice(Double msumPrice) {
        this.msumPrice = msumPrice;
    }

    public double getMtaxRate() {
        return mtaxRate;
    }

    public void setMtaxRate(double mtaxRate) {
        this.mtaxRate = mtaxRate;
    }

    public Double getMtsumPrice() {
        return mtsumPrice;
    }

    public void setMtsumPrice(Double mtsumPrice) {
        this.mtsumPrice = mtsumPrice;
    }

    public String getMtype() {
        return mtype;
    }

    public void setMtype(String mtype) {
        this.mtype = mtype;
    }

    public String getMunit() {
        return munit;
    }

    public void setMunit(String munit) {
        this.munit = munit;
    }

    public Double getOutputTax() {
        return outputTax;
    }

    public void setOutputTax(Double outputTax) {
        this.outputTax = outputTax;
    }

    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }
}
