/*
 * Holds four optional text filters for a count query: appMan, customer, material and storage.
 * Being Serializable, an instance can be written out together with its four strings.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;

public class OrderCountQuery implements Serializable {
    private String appMan;
    private String customer;
    private String material;
    private String storage;

    public String getAppMan() {
        return appMan;
    }

    public void setAppMan(String appMan) {
        this.appMan = appMan;
    }

    public String getCustomer() {
        return customer;
    }

    public void setCustomer(String customer) {
        this.customer = customer;
    }

    public String getMaterial() {
        return material;
    }

    public void setMaterial(String material) {
        this.material = material;
    }

    public String getStorage() {
        return storage;
    }

    public void setStorage(String storage) {
        this.storage = storage;
    }

    /**
     * Leaves every field null, so filters can then be set one at a time through the setters.
     */
    public OrderCountQuery() {
    }

    /**
     * Assigns all four filters in one step, in the order appMan, customer, material, storage.
     * Passing null for one leaves that filter unset, just as the no-argument constructor does.
     */
    public OrderCountQuery(String appMan, String customer, String material, String storage) {
        this.appMan = appMan;
        this.customer = customer;
        this.material = material;
        this.storage = storage;
    }
}
