/*
 * Wraps a String result and a list of CheckOverListContent lines. Each line holds an overtime type
 * and reason, the actual start and end times, the actual work count, and registration details.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The server's answer to getByPidForMobile: the lines of one requisition, as its rows.
 */
public class CheckOverListOriginal implements Serializable {
    /**
     * Unlike the int result in CarUsedOriginal, this result is a String, so checks must compare
     * text rather than numbers.
     */
    private String result;
    private ArrayList<CheckOverListContent> rows;

    public String getResult() {
        return result;
    }

    /**
     * Named getData but returns the rows field, which is null if it was never set.
     */
    public ArrayList<CheckOverListContent> getData() {
        return rows;
    }

    /**
     * Static nested, so outside code refers to it as CheckOverListOriginal.CheckOverListContent.
     */
    public static class CheckOverListContent implements Serializable {
        private String id;
        private String overtimeType;
        private String overtimeReason;
        private String actSTime;
        private String actETime;
        private String actWorkNum;
        private String regStaffName;
        private String regDate;

        public String getId() {
            return id;
        }

        public String getOvertimeType() {
            return overtimeType;
        }

        public String getOvertimeReason() {
            return overtimeReason;
        }

        public String getActSTime() {
            return actSTime;
        }

        public String getActETime() {
            return actETime;
        }

        public String getActWorkNum() {
            return actWorkNum;
        }

        public String getRegStaffName() {
            return regStaffName;
        }

        public String getRegDate() {
            return regDate;
        }
    }
}
