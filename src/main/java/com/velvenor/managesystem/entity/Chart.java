/*
 * Holds one chart data point under uppercase field names: FULLNAME, YEAR and MONTH, plus IN_NUM,
 * OUT_NUM, PUN_VALUE and REW_VALUE, all stored as strings.
 */
package com.velvenor.managesystem.entity;

public class Chart {
    private String FULLNAME;
    /**
     * Counts and values are text, so plotting them needs a parse such as Float.parseFloat, which
     * throws on non-numeric input.
     */
    private String IN_NUM;
    private String MONTH;
    private String OUT_NUM;
    private String PUN_VALUE;
    private String REW_VALUE;
    private String YEAR;

    public String getFULLNAME() {
        return FULLNAME;
    }

    public String getIN_NUM() {
        return IN_NUM;
    }

    public String getMONTH() {
        return MONTH;
    }

    public String getOUT_NUM() {
        return OUT_NUM;
    }

    public String getPUN_VALUE() {
        return PUN_VALUE;
    }

    public String getREW_VALUE() {
        return REW_VALUE;
    }

    public String getYEAR() {
        return YEAR;
    }
}
