/*
 * Wraps a page of device records, declared as a concrete ArrayList; getRows returns it, null if
 * absent.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class RDeviceListListOriginal implements Serializable {
    private ArrayList<RDeviceList> rows;

    public ArrayList<RDeviceList> getRows() {
        return rows;
    }
}
