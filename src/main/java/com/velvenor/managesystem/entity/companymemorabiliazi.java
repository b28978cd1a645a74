/*
 * One entry of three strings, id, regDate and sdefpropValue, each read through its getter; there
 * are no setters.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;

public class companymemorabiliazi implements Serializable {
    private String id;
    private String regDate;
    private String sdefpropValue;

    public String getId() {
        return id;
    }

    public String getRegDate() {
        return regDate;
    }

    public String getSdefpropValue() {
        return sdefpropValue;
    }
}
