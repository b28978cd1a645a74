/*
 * Wraps a result code and a list of CustomerProblemBack rows in one serializable response object.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The server's answer to a query for CustomerProblemBack.
 */
public class CustomerProblemBackOriginal implements Serializable {
    private int result;
    private ArrayList<CustomerProblemBack> rows;

    public int getResult() {
        return result;
    }

    /**
     * Returns the list itself rather than a copy, and null if no rows were set.
     */
    public ArrayList<CustomerProblemBack> getRows() {
        return rows;
    }
}
