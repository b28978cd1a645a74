/*
 * Holds text counts for the plan screen, regInfoCount and staffInfoCount, plus tipLog. Parse the
 * counts before comparing them as numbers.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;

public class PlanManageNumber implements Serializable {
    private String regInfoCount;
    private String staffInfoCount;
    private String tipLog;

    public String getRegInfoCount() {
        return regInfoCount;
    }

    public String getStaffInfoCount() {
        return staffInfoCount;
    }

    public String getTipLog() {
        return tipLog;
    }
}
