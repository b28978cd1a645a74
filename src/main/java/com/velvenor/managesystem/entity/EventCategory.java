/*
 * A code with its text, both read-only Strings; EventCategoryOriginal lists these as rows.
 */
package com.velvenor.managesystem.entity;

public class EventCategory implements java.io.Serializable {
    private String recordCode;
    private String recordText;

    public String getRecordCode() {
        return recordCode;
    }

    public String getRecordText() {
        return recordText;
    }
}
