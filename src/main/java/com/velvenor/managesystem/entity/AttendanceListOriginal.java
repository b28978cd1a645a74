package com.velvenor.managesystem.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The server's answer to a query for AttendanceDetail.
 */
public class AttendanceListOriginal implements Serializable {
    private ArrayList<AttendanceDetail> rows;

    public ArrayList<AttendanceDetail> getList() {
        return rows;
    }
}
