package com.velvenor.managesystem.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The server's answer to a query for rBuyappSub.
 */
public class BuyappSubOriginal implements Serializable {
    private int result;
    private ArrayList<rBuyappSub> rows;

    public int getResult() {
        return result;
    }

    public ArrayList<rBuyappSub> getRows() {
        return rows;
    }
}
