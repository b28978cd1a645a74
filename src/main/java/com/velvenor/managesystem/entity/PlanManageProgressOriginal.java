/*
 * Wraps a progress list response: an int result and an ArrayList of PlanManageProgress entries,
 * returned by getRows.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class PlanManageProgressOriginal implements Serializable {
    private int result;
    private ArrayList<PlanManageProgress> rows;

    public int getResult() {
        return result;
    }

    public ArrayList<PlanManageProgress> getRows() {
        return rows;
    }
}
