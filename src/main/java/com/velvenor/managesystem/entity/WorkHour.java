package com.velvenor.managesystem.entity;

import java.io.Serializable;

/**
 * The server's answer to a work-hour calculation: the days and hours between two times.
 */
public class WorkHour implements Serializable {
    private WorkHourMessage message;
    private int result;

    public WorkHourMessage getMessage() {
        return message;
    }

    public int getResult() {
        return result;
    }

    public static class WorkHourMessage implements Serializable {
        private String days;
        private String hours;

        public String getDays() {
            return days;
        }

        public String getHours() {
            return hours;
        }
    }
}
