/*
 * Wraps a payment log response: an int result and an ArrayList of PayMoneyLog rows, both read-only
 * from outside.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class PayMoneyLogListOriginal implements Serializable {
    private int result;
    private ArrayList<PayMoneyLog> rows;

    public int getResult() {
        return result;
    }

    public ArrayList<PayMoneyLog> getRows() {
        return rows;
    }
}
