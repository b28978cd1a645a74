/*
 * Holds one form field's name and value, plus isHidden and isNeccessary flags kept as Strings.
 */
package com.velvenor.managesystem.entity;

public class FormDetail {
    private String isHidden;
    private String isNeccessary;
    private String name;
    private String value;

    public FormDetail() {
    }

    /**
     * Sets only name and value, leaving isHidden and isNeccessary null; value alone can be changed
     * later through setValue.
     */
    public FormDetail(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getIsHidden() {
        return isHidden;
    }

    public String getIsNeccessary() {
        return isNeccessary;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
