/*
 * Holds four contract strings whose field names are upper case with underscores, unlike the camel
 * case of the other entities; all are read-only here and start null.
 */
package com.velvenor.managesystem.entity;

public class ContractContent {
    private String CONTRACT_CODE;
    private String CONTRACT_KIND;
    private String CONTRACT_NAME;
    private String ID;

    public String getCONTRACT_CODE() {
        return CONTRACT_CODE;
    }

    public String getCONTRACT_KIND() {
        return CONTRACT_KIND;
    }

    public String getCONTRACT_NAME() {
        return CONTRACT_NAME;
    }

    public String getID() {
        return ID;
    }
}
