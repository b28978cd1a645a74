/*
 * One diary entry with registration date, registering staff name and text, all read-only Strings,
 * null until assigned outside the getters.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;

public class OperationDiary implements Serializable {
    private String regDate;
    private String regStaffName;
    private String text;

    public String getRegDate() {
        return regDate;
    }

    public String getRegStaffName() {
        return regStaffName;
    }

    public String getText() {
        return text;
    }
}
