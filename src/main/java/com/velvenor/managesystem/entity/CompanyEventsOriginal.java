package com.velvenor.managesystem.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The server's answer to a query for CompanyEvents.
 */
public class CompanyEventsOriginal implements Serializable {
    private int result;
    private ArrayList<CompanyEvents> rows;

    public int getResult() {
        return result;
    }

    public ArrayList<CompanyEvents> getRows() {
        return rows;
    }
}
