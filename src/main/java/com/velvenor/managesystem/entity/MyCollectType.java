/*
 * A collect type as a code and name pair, both read-only and null until assigned outside the
 * getters.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;

public class MyCollectType implements Serializable {
    private String collecttypecode;
    private String collecttypename;

    public String getCollecttypecode() {
        return collecttypecode;
    }

    public String getCollecttypename() {
        return collecttypename;
    }
}
