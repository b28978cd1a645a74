/*
 * One summary row with upper-case field names, where every value is a String read through getters
 * only.
 */
package com.velvenor.managesystem.entity;

public class AttendanceSummaryQuery {
    private String COMMFIELD_CONTENT;
    private String COMMFIELD_DATE;
    private String DATA_STATUS;
    /**
     * Hours are held as text, so they must be parsed before adding them up.
     */
    private String HOURS;
    private String ID;
    /**
     * A flag kept as text, as ifAllowSupplement is in AttendanceType.
     */
    private String IFALLOWSUPPLEMENT;
    private String RECORDTYPE;
    private String REG_DATE;
    private String REG_STAFF_NAME;
    private String TYPE_CODE;

    public String getCOMMFIELD_CONTENT() {
        return COMMFIELD_CONTENT;
    }

    public String getCOMMFIELD_DATE() {
        return COMMFIELD_DATE;
    }

    public String getDATA_STATUS() {
        return DATA_STATUS;
    }

    public String getHOURS() {
        return HOURS;
    }

    public String getID() {
        return ID;
    }

    public String getIFALLOWSUPPLEMENT() {
        return IFALLOWSUPPLEMENT;
    }

    public String getRECORDTYPE() {
        return RECORDTYPE;
    }

    public String getREG_DATE() {
        return REG_DATE;
    }

    public String getREG_STAFF_NAME() {
        return REG_STAFF_NAME;
    }

    public String getTYPE_CODE() {
        return TYPE_CODE;
    }
}
