/*
 * Adds an int mode and a wlType string to BaseParams; they start at 0 and null.
 */
package com.velvenor.managesystem.entity;

public class CustomerMultiSearchParams extends BaseParams {
    private int mode;
    private String wlType;

    public int getMode() {
        return mode;
    }

    /**
     * Returns this, so mode can be set inline, as in new CustomerMultiSearchParams().setMode(2).
     */
    public CustomerMultiSearchParams setMode(int mode) {
        this.mode = mode;
        return this;
    }

    public String getWlType() {
        return wlType;
    }

    public void setWlType(String wlType) {
        this.wlType = wlType;
    }
}
