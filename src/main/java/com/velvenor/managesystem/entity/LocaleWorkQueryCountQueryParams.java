/*
 * Mutable filter object for a LocaleWorkQueryCount query, extending BaseParams with a date range,
 * equipment, man and organisation text, an org code and an onlyShowOrg switch; every field has a
 * plain getter and setter with no checks.
 */
package com.velvenor.managesystem.entity;

import java.util.Date;

public class LocaleWorkQueryCountQueryParams extends BaseParams {
    /**
     * Nothing here enforces that startDate precedes endDate or that either is set; both start
     * null, and the setters keep the caller's Date reference, so later changes to that Date show
     * through.
     */
    private Date endDate;
    private String equipment;
    private String man;
    private String orgCode;
    private String orgnazition;
    private Date startDate;
    private boolean onlyShowOrg;

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public String getEquipment() {
        return equipment;
    }

    public void setEquipment(String equipment) {
        this.equipment = equipment;
    }

    public String getMan() {
        return man;
    }

    public void setMan(String man) {
        this.man = man;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getOrgnazition() {
        return orgnazition;
    }

    public void setOrgnazition(String orgnazition) {
        this.orgnazition = orgnazition;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public boolean isOnlyShowOrg() {
        return onlyShowOrg;
    }

    public void setOnlyShowOrg(boolean onlyShowOrg) {
        this.onlyShowOrg = onlyShowOrg;
    }
}
