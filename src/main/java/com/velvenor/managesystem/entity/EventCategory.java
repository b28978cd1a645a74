package com.velvenor.managesystem.entity;

public class EventCategory {
    private String recordCode;
    private String recordText;

    public String getRecordCode() {
        return recordCode;
    }

    public String getRecordText() {
        return recordText;
    }
}
