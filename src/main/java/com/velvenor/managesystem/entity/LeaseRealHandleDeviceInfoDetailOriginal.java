package com.velvenor.managesystem.entity;

import java.io.Serializable;

/**
 * The server's answer to a query for None.
 */
public class LeaseRealHandleDeviceInfoDetailOriginal implements Serializable {
    private int result;
    private LeaseRealHandleDeviceInfo data;

    public int getResult() {
        return result;
    }

    public LeaseRealHandleDeviceInfo getData() {
        return data;
    }
}
