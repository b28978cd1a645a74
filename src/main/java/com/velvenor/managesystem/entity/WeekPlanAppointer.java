/*
 * One jobno and name pair, each read through its getter; no setters exist.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;

public class WeekPlanAppointer implements Serializable {
    private String jobno;
    private String name;

    public String getJobno() {
        return jobno;
    }

    public String getName() {
        return name;
    }
}
