package com.velvenor.managesystem.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The server's answer to a query for AttendanceSummaryQuery.
 */
public class AttendanceSummaryQueryOriginal implements Serializable {
    private ArrayList<AttendanceSummaryQuery> rows;

    public ArrayList<AttendanceSummaryQuery> getRows() {
        return rows;
    }
}
