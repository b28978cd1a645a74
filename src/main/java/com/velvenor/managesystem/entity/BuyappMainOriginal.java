package com.velvenor.managesystem.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The server's answer to a query for rBuyappMain.
 */
public class BuyappMainOriginal implements Serializable {
    private int result;
    private ArrayList<rBuyappMain> rows;

    public int getResult() {
        return result;
    }

    public ArrayList<rBuyappMain> getRows() {
        return rows;
    }
}
