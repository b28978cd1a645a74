/*
 * One attendance type option: a display name, its value, and whether a supplement is allowed, all
 * as text.
 */
package com.velvenor.managesystem.entity;

public class AttendanceType {
    private String ifAllowSupplement;
    private String name;
    private String value;

    public String getIfAllowSupplement() {
        return ifAllowSupplement;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
