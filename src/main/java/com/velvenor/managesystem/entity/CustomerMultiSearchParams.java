package com.velvenor.managesystem.entity;

public class CustomerMultiSearchParams extends BaseParams {
    private int mode;
    private String wlType;

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public String getWlType() {
        return wlType;
    }

    public void setWlType(String wlType) {
        this.wlType = wlType;
    }
}
