package com.velvenor.managesystem.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The server's answer to a query for FittingUsed.
 */
public class FittingUsedOriginal implements Serializable {
    private int result;
    private ArrayList<FittingUsed> rows;

    public int getResult() {
        return result;
    }

    public ArrayList<FittingUsed> getRows() {
        return rows;
    }
}
