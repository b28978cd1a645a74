/*
 * Wraps a list of delivery addresses under rows, each entry holding an id and its address text.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The server's answer to a query for DeliveryAddressDetail.
 */
public class DeliveryAddressList implements Serializable {
    private ArrayList<DeliveryAddressDetail> rows;

    /**
     * Returns the stored list itself, and null if nothing filled it.
     */
    public ArrayList<DeliveryAddressDetail> getRows() {
        return rows;
    }

    /**
     * Static and Serializable so entries travel with the outer list; both fields are read-only.
     */
    public static class DeliveryAddressDetail implements Serializable {
        private String id;
        private String addressDetails;

        public String getId() {
            return id;
        }

        public String getAddressDetails() {
            return addressDetails;
        }
    }
}
