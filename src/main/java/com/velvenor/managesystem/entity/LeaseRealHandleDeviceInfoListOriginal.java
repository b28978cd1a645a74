/*
 * Wraps an int result with a list of LeaseRealHandleDeviceInfo rows; result is 0 and rows null
 * when the answer leaves them out.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The server's answer to a query for LeaseRealHandleDeviceInfo.
 */
public class LeaseRealHandleDeviceInfoListOriginal implements Serializable {
    private int result;
    private ArrayList<LeaseRealHandleDeviceInfo> rows;

    public int getResult() {
        return result;
    }

    public ArrayList<LeaseRealHandleDeviceInfo> getRows() {
        return rows;
    }
}
