package com.velvenor.managesystem.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The server's answer to a query for EmployeeLoanContent.
 */
public class EmployeeLoanOriginal implements Serializable {
    private ArrayList<EmployeeLoanContent> rows;

    public ArrayList<EmployeeLoanContent> getRows() {
        return rows;
    }
}
