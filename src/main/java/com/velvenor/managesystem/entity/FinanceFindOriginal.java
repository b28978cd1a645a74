package com.velvenor.managesystem.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The server's answer to a query for FinanceFind.
 */
public class FinanceFindOriginal implements Serializable {
    private String result;
    private ArrayList<FinanceFind> rows;

    public String getResult() {
        return result;
    }

    public ArrayList<FinanceFind> getRows() {
        return rows;
    }
}
