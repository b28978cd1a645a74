package com.velvenor.managesystem.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The server's answer to getByPidForMobile: the lines of one requisition, as its rows.
 */
public class CheckOutListOriginal implements Serializable {
    private String result;
    private ArrayList<CheckOutListContent> rows;

    public String getResult() {
        return result;
    }

    public ArrayList<CheckOutListContent> getData() {
        return rows;
    }
}
