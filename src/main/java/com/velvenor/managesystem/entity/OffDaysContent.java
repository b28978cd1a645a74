/*
 * Holds restDays and wageDays as read-only Strings, each null until assigned outside its getter.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;

public class OffDaysContent implements Serializable {
    private String restDays;
    private String wageDays;

    public String getRestDays() {
        return restDays;
    }

    public String getWageDays() {
        return wageDays;
    }
}
