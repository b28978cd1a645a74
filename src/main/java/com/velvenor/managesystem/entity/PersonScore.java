/*
 * Holds a data status and a start and end date, all as text, each with a getter and setter.
 * Nothing links or checks the fields, so an end date earlier than the start is kept as given.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;

public class PersonScore implements Serializable {
    private String dataStatus;
    private String endDate;
    private String startDate;

    public String getDataStatus() {
        return dataStatus;
    }

    public void setDataStatus(String dataStatus) {
        this.dataStatus = dataStatus;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }
}
