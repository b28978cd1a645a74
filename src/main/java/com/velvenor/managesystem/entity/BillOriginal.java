package com.velvenor.managesystem.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The server's answer to a query for rOutappMain.
 */
public class BillOriginal implements Serializable {
    private ArrayList<rOutappMain> rows;

    public ArrayList<rOutappMain> getRows() {
        return rows;
    }
}
