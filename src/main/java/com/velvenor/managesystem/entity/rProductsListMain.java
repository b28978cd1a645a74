/*
 * Holds one product row on top of BaseModel: names, codes, type and unit, description, image,
 * purchase and sale prices, the registering staff id and extra name/value pairs. Only getters are
 * declared here, so none of this class's own methods changes its state.
 */
package com.velvenor.managesystem.entity;

import com.velvenor.managesystem.base.BaseModel;

import java.io.Serializable;
import java.util.ArrayList;

public class rProductsListMain extends BaseModel implements Serializable {
    /**
     * Returned as the same list object, possibly null; a caller that edits it changes this
     * product's data.
     */
    private ArrayList<NamevaluePair> extendInfo;
    private String extendRemark;
    private String id;
    private String mainFunctionDesc;
    private String materialCode;
    private String materialKindCom;
    private String materialSelfCode;
    private String mtype;
    private String munit;
    private String productImage;
    private String productName;
    /**
     * Both prices stay strings, so comparing or summing them needs parsing first, and nothing here
     * does it.
     */
    private String purchasePrice;
    private String regStaffId;
    private String salePrice;

    public ArrayList<NamevaluePair> getExtendInfo() {
        return extendInfo;
    }

    public String getExtendRemark() {
        return extendRemark;
    }

    public String getId() {
        return id;
    }

    public String getMainFunctionDesc() {
        return mainFunctionDesc;
    }

    public String getMaterialCode() {
        return materialCode;
    }

    public String getMaterialKindCom() {
        return materialKindCom;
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

    public String getProductImage() {
        return productImage;
    }

    public String getProductName() {
        return productName;
    }

    public String getPurchasePrice() {
        return purchasePrice;
    }

    public String getRegStaffId() {
        return regStaffId;
    }

    public String getSalePrice() {
        return salePrice;
    }
}
