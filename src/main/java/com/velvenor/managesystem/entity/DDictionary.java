/*
 * Holds one dictionary entry as a record code, its display text and a second text field, all
 * read-only.
 */
package com.velvenor.managesystem.entity;

public class DDictionary {
    private String recordCode;
    private String recordText;
    private String textField2;

    public String getRecordCode() {
        return recordCode;
    }

    public String getRecordText() {
        return recordText;
    }

    public String getTextField2() {
        return textField2;
    }
}
