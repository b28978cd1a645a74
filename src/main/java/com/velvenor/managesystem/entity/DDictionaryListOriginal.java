package com.velvenor.managesystem.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The server's answer to a query for DDictionary.
 */
public class DDictionaryListOriginal implements Serializable {
    private ArrayList<DDictionary> rows;

    public ArrayList<DDictionary> getRows() {
        return rows;
    }
}
