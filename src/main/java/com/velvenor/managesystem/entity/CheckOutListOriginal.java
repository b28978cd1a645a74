package com.velvenor.managesystem.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The server's answer to a query for None.
 */
public class CheckOutListOriginal implements Serializable {
    private String result;
    private ArrayList<CheckOutListContent> data;

    public String getResult() {
        return result;
    }

    public ArrayList<CheckOutListContent> getData() {
        return data;
    }
}
