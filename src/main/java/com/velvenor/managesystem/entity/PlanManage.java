/*
 * Describes one plan task in a list: its title, project, content, start and end time, registration
 * details, taskvisibility, filepath and an ifend flag. The pairs corname/corjobno and
 * excname/excjobno, together with excdeptname/excdeptjobno, name people and departments alongside
 * their job numbers. All values are strings with getters only.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;

public class PlanManage implements Serializable {
    /**
     * comprate is text, so treat it as a number only after parsing it, and expect that it may be
     * null.
     */
    private String comprate;
    private String corjobno;
    private String corname;
    private String excdeptjobno;
    private String excdeptname;
    private String excjobno;
    private String excname;
    private String filepath;
    private String id;
    /**
     * ifend is a text flag, not a boolean, so compare its string value.
     */
    private String ifend;
    private String planContentDesc;
    /**
     * Start and end times are kept as given, and nothing checks their order or format.
     */
    private String planEndTime;
    private String planStartTime;
    private String plantitle;
    private String projectname;
    private String regDate;
    private String regStaffName;
    private String taskvisibility;

    public String getComprate() {
        return comprate;
    }

    public String getCorjobno() {
        return corjobno;
    }

    public String getCorname() {
        return corname;
    }

    public String getExcdeptjobno() {
        return excdeptjobno;
    }

    public String getExcdeptname() {
        return excdeptname;
    }

    public String getExcjobno() {
        return excjobno;
    }

    public String getExcname() {
        return excname;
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

    public String getPlanContentDesc() {
        return planContentDesc;
    }

    public String getPlanEndTime() {
        return planEndTime;
    }

    public String getPlanStartTime() {
        return planStartTime;
    }

    public String getPlantitle() {
        return plantitle;
    }

    public String getProjectname() {
        return projectname;
    }

    public String getRegDate() {
        return regDate;
    }

    public String getRegStaffName() {
        return regStaffName;
    }

    public String getTaskvisibility() {
        return taskvisibility;
    }
}
