/*
 * Holds nine String values of one row, all readable by getters, and EnterpriseListOriginal keeps a
 * list of them as rows. Only customerType, enterpriseName and id have setters, so the other six
 * arrive only by reflection such as deserialization. Nothing is checked or derived.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;

public class EnterpriseList implements Serializable {
    private String accBankInfo;
    private String contactName;
    private String customerType;
    private String enterpriseName;
    private String id;
    private String linkPhone;
    private String linkmanEmail;
    private String regionName;
    private String regionCode;

    public String getAccBankInfo() {
        return accBankInfo;
    }

    public String getContactName() {
        return contactName;
    }

    public String getCustomerType() {
        return customerType;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLinkPhone() {
        return linkPhone;
    }

    public String getLinkmanEmail() {
        return linkmanEmail;
    }

    public String getRegionName() {
        return regionName;
    }

    /**
     * This getter is spelled getregionCode with a lower-case r, so callers must use that exact
     * name.
     */
    public String getregionCode() {
        return regionCode;
    }
}
