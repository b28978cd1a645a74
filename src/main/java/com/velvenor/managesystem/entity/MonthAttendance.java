/*
 * Holds an int result and a List of FormDetail rows; both are read-only and start at 0 and null.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;
import java.util.List;

public class MonthAttendance implements Serializable {
    private int result;
    private List<FormDetail> rows;

    public int getResult() {
        return result;
    }

    public List<FormDetail> getRows() {
        return rows;
    }
}
