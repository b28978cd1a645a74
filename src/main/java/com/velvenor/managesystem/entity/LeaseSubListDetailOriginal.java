package com.velvenor.managesystem.entity;

import java.io.Serializable;

/**
 * The server's answer to a query for None.
 */
public class LeaseSubListDetailOriginal implements Serializable {
    private int result;
    private LeaseSubList data;

    public int getResult() {
        return result;
    }

    public LeaseSubList getData() {
        return data;
    }
}
