/*
 * One progress entry: id, comprate, excDesc, an ifend flag and registration date, all Strings
 * behind getters.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;

public class MyPlanProgress implements Serializable {
    private String id;
    /**
     * comprate is text, so a caller treating it as a number has to parse it; no range is enforced
     * here.
     */
    private String comprate;
    private String excDesc;
    private String ifend;
    private String regDate;

    public String getComprate() {
        return comprate;
    }

    public String getExcDesc() {
        return excDesc;
    }

    public String getIfend() {
        return ifend;
    }

    public String getRegDate() {
        return regDate;
    }

    public String getId() {
        return id;
    }
}
