package com.velvenor.managesystem.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The server's answer to a query for rDistributionMain.
 */
public class DeliveryLProductsist implements Serializable {
    private ArrayList<rDistributionMain> rows;

    public ArrayList<rDistributionMain> getRows() {
        return rows;
    }
}
