package com.velvenor.managesystem.entity;

import java.io.Serializable;

/**
 * The server's answer to a query for None.
 */
public class LeaseMainListDetailOriginal implements Serializable {
    private int result;
    private LeaseMainList data;

    public int getResult() {
        return result;
    }

    public LeaseMainList getData() {
        return data;
    }
}
