package com.velvenor.managesystem.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The server's answer to a query for CustomerNeed.
 */
public class CustomerNeedProductOriginal implements Serializable {
    private int result;
    private ArrayList<CustomerNeed> rows;

    public int getResult() {
        return result;
    }

    public ArrayList<CustomerNeed> getRows() {
        return rows;
    }
}
