/*
 * Holds an ID and TEXT pair, both strings, read through getters only.
 */
package com.velvenor.managesystem.entity;

public class HolyType {
    private String ID;
    private String TEXT;

    public String getID() {
        return ID;
    }

    public String getTEXT() {
        return TEXT;
    }
}
