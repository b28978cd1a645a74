/*
 * Wraps a result code and a list of CustomerProblemReply rows as one serializable response.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The server's answer to a query for CustomerProblemReply.
 */
public class CustomerProblemReplyOriginal implements Serializable {
    private int result;
    private ArrayList<CustomerProblemReply> rows;

    public int getResult() {
        return result;
    }

    /**
     * Returns the stored list itself, not a copy, and null if no rows were set.
     */
    public ArrayList<CustomerProblemReply> getRows() {
        return rows;
    }
}
