package com.velvenor.managesystem.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The server's answer to a query for CustomerDialog.
 */
public class AttendanceSummaryStaffDialog implements Serializable {
    private ArrayList<CustomerDialog> dataList;

    public ArrayList<CustomerDialog> getDataList() {
        return dataList;
    }
}
