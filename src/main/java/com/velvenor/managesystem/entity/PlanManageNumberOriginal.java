/*
 * Wraps one PlanManageNumber in rows beside an int result. Here rows is a single object, not a
 * list.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;

public class PlanManageNumberOriginal implements Serializable {
    private int result;
    private PlanManageNumber rows;

    public int getResult() {
        return result;
    }

    public PlanManageNumber getRows() {
        return rows;
    }
}
