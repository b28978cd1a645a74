package com.velvenor.managesystem.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The server's answer to a query for CarUsed.
 */
public class CarUsedOriginal implements Serializable {
    private int result;
    private ArrayList<CarUsed> rows;

    public int getResult() {
        return result;
    }

    public ArrayList<CarUsed> getRows() {
        return rows;
    }
}
