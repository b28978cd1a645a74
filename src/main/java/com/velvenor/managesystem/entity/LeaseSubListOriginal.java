package com.velvenor.managesystem.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The server's answer to a query for LeaseSubList.
 */
public class LeaseSubListOriginal implements Serializable {
    private int result;
    private ArrayList<LeaseSubList> rows;

    public int getResult() {
        return result;
    }

    public ArrayList<LeaseSubList> getRows() {
        return rows;
    }
}
