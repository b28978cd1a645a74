/*
 * Filters for an attendance query, on top of the common screen params. Its setters return void,
 * unlike those of BaseParams, so they cannot be chained.
 */
package com.velvenor.managesystem.entity;

public class AttendanceParams extends BaseParams {
    /**
     * Text here, though AttendanceDetail holds checkType as an int.
     */
    private String checkType;
    private String endDate;
    /**
     * These names are plural, but how several values are joined is left to the caller.
     */
    private String jobNos;
    private String names;
    private String startDate;
    /**
     * Reads 0 until setTypeFrom is called.
     */
    private int typeFrom;

    public String getCheckType() {
        return checkType;
    }

    public void setCheckType(String checkType) {
        this.checkType = checkType;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getJobNos() {
        return jobNos;
    }

    public void setJobNos(String jobNos) {
        this.jobNos = jobNos;
    }

    public String getNames() {
        return names;
    }

    public void setNames(String names) {
        this.names = names;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public int getTypeFrom() {
        return typeFrom;
    }

    public void setTypeFrom(int typeFrom) {
        this.typeFrom = typeFrom;
    }
}
