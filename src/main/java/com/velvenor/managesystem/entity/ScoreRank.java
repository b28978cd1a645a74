/*
 * One staff member's score line for a month, holding Pun, Rew and Sum values for both the month
 * and the year. All of them are stored as strings.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;

public class ScoreRank implements Serializable {
    private String month;
    /**
     * Stored as received, not computed here from the Pun and Rew fields.
     */
    private String monthSumvalue;
    private String monthPunvalue;
    private String monthRewvalue;
    private String staffName;
    private String yearPunvalue;
    private String yearRewvalue;
    private String yearSumvalue;

    public String getMonth() {
        return month;
    }

    public String getMonthSumvalue() {
        return monthSumvalue;
    }

    public String getMonthPunvalue() {
        return monthPunvalue;
    }

    public String getMonthRewvalue() {
        return monthRewvalue;
    }

    public String getStaffName() {
        return staffName;
    }

    public String getYearPunvalue() {
        return yearPunvalue;
    }

    public String getYearRewvalue() {
        return yearRewvalue;
    }

    public String getYearSumvalue() {
        return yearSumvalue;
    }
}
