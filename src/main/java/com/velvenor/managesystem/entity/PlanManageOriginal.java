/*
 * Wraps a plan list response: an int result and an ArrayList of PlanManage rows, returned as the
 * live list rather than a copy.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class PlanManageOriginal implements Serializable {
    private int result;
    private ArrayList<PlanManage> rows;

    public int getResult() {
        return result;
    }

    public ArrayList<PlanManage> getRows() {
        return rows;
    }
}
