package com.velvenor.managesystem.entity;

import java.io.Serializable;
import java.util.List;

public class MonthAttendance implements Serializable {
    private int result;
    private List rows;

    public int getResult() {
        return result;
    }

    public List getRows() {
        return rows;
    }
}
