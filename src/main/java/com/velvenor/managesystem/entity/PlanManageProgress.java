/*
 * Records one progress entry on a plan: comprate, a description, an attached filepath, an ifend
 * flag, who registered it and when, and a staff name, all as read-only strings.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;

public class PlanManageProgress implements Serializable {
    private String comprate;
    private String excDesc;
    private String filepath;
    private String id;
    /**
     * ifend is text, so a caller must compare strings rather than test a boolean.
     */
    private String ifend;
    private String regDate;
    private String regStaffName;
    private String staffname;

    public String getComprate() {
        return comprate;
    }

    public String getExcDesc() {
        return excDesc;
    }

    public String getFilepath() {
        return filepath;
    }

    public String getId() {
        return id;
    }

    public String getIfend() {
        return ifend;
    }

    public String getRegDate() {
        return regDate;
    }

    public String getRegStaffName() {
        return regStaffName;
    }

    public String getStaffname() {
        return staffname;
    }
}
