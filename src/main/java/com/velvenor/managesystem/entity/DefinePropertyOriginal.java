package com.velvenor.managesystem.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The server's answer to a query for DefineProperty.
 */
public class DefinePropertyOriginal implements Serializable {
    private int result;
    private ArrayList<DefineProperty> rows;

    public int getResult() {
        return result;
    }

    public ArrayList<DefineProperty> getRows() {
        return rows;
    }
}
