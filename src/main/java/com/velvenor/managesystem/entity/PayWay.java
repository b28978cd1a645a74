/*
 * Pairs a payment way's display name with its code.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;

public class PayWay implements Serializable {
    private String code;
    private String name;

    public PayWay() {
    }

    /**
     * The constructor takes name first and code second, the reverse of the order in which the
     * fields are declared.
     */
    public PayWay(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
