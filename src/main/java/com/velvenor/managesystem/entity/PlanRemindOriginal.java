/*
 * Wraps a reminder list response: an int result and an ArrayList of PlanRemind rows.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class PlanRemindOriginal implements Serializable {
    private int result;
    private ArrayList<PlanRemind> rows;

    public int getResult() {
        return result;
    }

    public ArrayList<PlanRemind> getRows() {
        return rows;
    }
}
