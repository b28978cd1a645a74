/*
 * Holds an int result and an ArrayList of LocaleWorkQueryCount rows; with only getters declared,
 * they stay 0 and null until assigned outside these accessors.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The server's answer to a query for LocaleWorkQueryCount.
 */
public class LocaleWorkQueryCountListOriginal implements Serializable {
    private int result;
    private ArrayList<LocaleWorkQueryCount> rows;

    public int getResult() {
        return result;
    }

    public ArrayList<LocaleWorkQueryCount> getRows() {
        return rows;
    }
}
