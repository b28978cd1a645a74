/*
 * Carries the criteria of a project search as plain strings, one per filter. They are set once
 * through the constructor and read back through getters. The class has no setters, so changing a
 * filter means building a new instance.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;

public class ProjectSearchContent implements Serializable {
    private String customerId;
    private String customerName;
    private String pmId;
    private String pmName;
    private String projectKindCode;
    private String projectKindName;
    private String projectName;
    private String projectState;
    private String projectStateName;
    /**
     * Begin and end of a start-date range, kept as unparsed text; nothing here checks their format
     * or that the begin comes before the end.
     */
    private String startDateBegin;
    private String startDateEnd;

    public String getCustomerId() {
        return customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getPmId() {
        return pmId;
    }

    public String getPmName() {
        return pmName;
    }

    public String getProjectKindCode() {
        return projectKindCode;
    }

    public String getProjectKindName() {
        return projectKindName;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getProjectState() {
        return projectState;
    }

    public String getProjectStateName() {
        return projectStateName;
    }

    public String getStartDateBegin() {
        return startDateBegin;
    }

    public String getStartDateEnd() {
        return startDateEnd;
    }

    /**
     * Every argument is a String, so a swapped pair still compiles. The order here is not the
     * field order, and the kind name comes before the kind code, the reverse of the state pair.
     */
    public ProjectSearchContent(String customerId, String customerName, String projectState, String projectStateName, String startDateBegin, String startDateEnd, String projectName, String pmId, String pmName, String projectKindName, String projectKindCode) {
        this.customerId = customerId;
        this.customerName = customerName;
        this.projectState = projectState;
        this.projectStateName = projectStateName;
        this.startDateBegin = startDateBegin;
        this.startDateEnd = startDateEnd;
        this.projectName = projectName;
        this.pmId = pmId;
        this.pmName = pmName;
        this.projectKindName = projectKindName;
        this.projectKindCode = projectKindCode;
    }
}
