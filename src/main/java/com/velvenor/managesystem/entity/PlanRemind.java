/*
 * Holds one reminder: tipname, tipinfo, remark, oncedate and tiptimeStr, plus who registered it
 * and when, all as strings read through getters.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;

public class PlanRemind implements Serializable {
    private String id;
    private String oncedate;
    private String regDate;
    private String regStaffName;
    private String remark;
    private String tipinfo;
    private String tipname;
    /**
     * The time is kept as text, so parse it before comparing times.
     */
    private String tiptimeStr;

    public String getId() {
        return id;
    }

    public String getOncedate() {
        return oncedate;
    }

    public String getRegDate() {
        return regDate;
    }

    public String getRegStaffName() {
        return regStaffName;
    }

    public String getRemark() {
        return remark;
    }

    public String getTipinfo() {
        return tipinfo;
    }

    public String getTipname() {
        return tipname;
    }

    public String getTiptimeStr() {
        return tiptimeStr;
    }
}
