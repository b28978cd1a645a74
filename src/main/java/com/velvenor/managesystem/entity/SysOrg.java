/*
 * One organisation as an orgCode and orgName pair, read through getters; neither field has a
 * setter.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;

public class SysOrg implements Serializable {
    private String orgCode;
    private String orgName;

    public String getOrgCode() {
        return orgCode;
    }

    public String getOrgName() {
        return orgName;
    }
}
