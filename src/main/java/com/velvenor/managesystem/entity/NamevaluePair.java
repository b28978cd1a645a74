/*
 * A read-only pair of String name and value, both null until assigned outside the getters.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;

public class NamevaluePair implements Serializable {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
