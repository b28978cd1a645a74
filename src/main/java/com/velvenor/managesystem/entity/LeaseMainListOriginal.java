package com.velvenor.managesystem.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The server's answer to a query for LeaseMainList.
 */
public class LeaseMainListOriginal implements Serializable {
    private int result;
    private ArrayList<LeaseMainList> rows;

    public int getResult() {
        return result;
    }

    public ArrayList<LeaseMainList> getRows() {
        return rows;
    }
}
