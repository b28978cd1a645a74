package com.velvenor.managesystem.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The server's answer to a query for the staff to choose from.
 */
public class AttendanceSummaryStaffDialog implements Serializable {
    private ArrayList<SummaryStaff> dataList;

    public ArrayList<SummaryStaff> getDataList() {
        return dataList;
    }

    /**
     * The contacts of the message user list as staff; null stays null.
     */
    public ArrayList<SummaryStaff> turn(ArrayList<MessageContact> contacts) {
        if (contacts == null) {
            return null;
        }
        ArrayList<SummaryStaff> staffList = new ArrayList<>();
        for (MessageContact contact : contacts) {
            staffList.add(contact.toSummaryStaff());
        }
        return staffList;
    }
}
