/*
 * Holds one organisation's code and name as read-only strings.
 */
package com.velvenor.managesystem.entity;

public class DepartmentContent {
    private String orgCode;
    private String orgName;

    public String getOrgCode() {
        return orgCode;
    }

    public String getOrgName() {
        return orgName;
    }
}
