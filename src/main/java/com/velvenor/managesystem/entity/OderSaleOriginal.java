/*
 * Wraps an ArrayList of OderSaleContent rows, which stays null until assigned outside its getter.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class OderSaleOriginal implements Serializable {
    private ArrayList<OderSaleContent> rows;

    public ArrayList<OderSaleContent> getRows() {
        return rows;
    }
}
