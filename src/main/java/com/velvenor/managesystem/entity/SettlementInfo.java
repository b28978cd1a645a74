/*
 * One settlement line of a name, a date and a cost, all strings; cost is text and must be parsed
 * before summing.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;

public class SettlementInfo implements Serializable {
    private String cost;
    private String date;
    private String name;

    public String getCost() {
        return cost;
    }

    public String getDate() {
        return date;
    }

    public String getName() {
        return name;
    }
}
