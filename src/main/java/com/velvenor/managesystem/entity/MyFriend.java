/*
 * Read-only record linking two people: the owner's name, number and job number and the added
 * person's name, number and job number, plus an export kind name, registration date and remark.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;

public class MyFriend implements Serializable {
    private String exportKindName;
    /**
     * The my* and toAdd* fields mirror each other in pairs; nothing here checks that the two sides
     * refer to different people.
     */
    private String myName;
    private String myNumber;
    private String myjobno;
    private String regDate;
    private String remark;
    private String toAddJobno;
    private String toAddName;
    private String toAddNumber;

    public String getExportKindName() {
        return exportKindName;
    }

    public String getMyName() {
        return myName;
    }

    public String getMyNumber() {
        return myNumber;
    }

    public String getMyjobno() {
        return myjobno;
    }

    public String getRegDate() {
        return regDate;
    }

    public String getRemark() {
        return remark;
    }

    public String getToAddJobno() {
        return toAddJobno;
    }

    public String getToAddName() {
        return toAddName;
    }

    public String getToAddNumber() {
        return toAddNumber;
    }
}
