package com.velvenor.managesystem.entity;

import java.io.Serializable;

/**
 * One user of the organisation, as the user list for messages lists it.
 */
public class MessageContact implements Serializable {
    private String id;
    private String name;
    private String account;
    private String jobNo;
    private String deptCode;
    private String deptName;

    public SummaryStaff toSummaryStaff() {
        return new SummaryStaff(id, name, account, jobNo, deptCode, deptName);
    }
}
