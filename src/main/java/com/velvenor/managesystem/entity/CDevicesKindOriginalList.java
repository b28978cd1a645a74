package com.velvenor.managesystem.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The server's answer to a query for CDevicesKind.
 */
public class CDevicesKindOriginalList implements Serializable {
    private ArrayList<CDevicesKind> rows;

    public ArrayList<CDevicesKind> getRows() {
        return rows;
    }
}
