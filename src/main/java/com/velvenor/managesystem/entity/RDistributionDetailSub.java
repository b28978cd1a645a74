/*
 * Holds one material line of a distribution: name, type, unit, registration date and three
 * quantities as strings.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;

public class RDistributionDetailSub implements Serializable {
    /**
     * Handled, total and this-shipment quantities are separate text values; nothing here computes
     * one from another or checks that they fit together.
     */
    private String handleMnumber;
    private String materialName;
    private String mnumber;
    private String mtype;
    private String munit;
    private String regDate;
    private String thisShippedMnumber;

    public String getHandleMnumber() {
        return handleMnumber;
    }

    public String getMaterialName() {
        return materialName;
    }

    public String getMnumber() {
        return mnumber;
    }

    public String getMtype() {
        return mtype;
    }

    public String getMunit() {
        return munit;
    }

    public String getRegDate() {
        return regDate;
    }

    public String getThisShippedMnumber() {
        return thisShippedMnumber;
    }
}
