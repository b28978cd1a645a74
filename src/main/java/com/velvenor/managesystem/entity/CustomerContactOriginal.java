package com.velvenor.managesystem.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The server's answer to a query for CustomerContact.
 */
public class CustomerContactOriginal implements Serializable {
    private ArrayList<CustomerContact> rows;

    public ArrayList<CustomerContact> getRows() {
        return rows;
    }
}
