/*
 * Holds one event of a project stage as text fields: who is in charge and who takes part, the
 * h-prefixed date, description and place, and who registered it. Identifiers, stage fields and
 * registration data have setters. The names, the h-prefixed fields and the remark have only
 * getters, so the shown methods can change only the former group.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;

public class ProjectStageEvents implements Serializable {
    private String chargeStaffId;
    private String id;
    /**
     * Participants are kept as two separate strings, one of ids and one of names; setting the ids
     * does not touch the names, so the two can drift apart.
     */
    private String partakeStaffIds;
    private String stageCode;
    private String stageName;
    private String chargeStaffName;
    private String hdate;
    private String hdesc;
    private String hplace;
    private String partakeStaffNames;
    private String regDate;
    private String regStaffId;
    private String regStaffName;
    private String remark;

    public String getChargeStaffId() {
        return chargeStaffId;
    }

    public void setChargeStaffId(String chargeStaffId) {
        this.chargeStaffId = chargeStaffId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPartakeStaffIds() {
        return partakeStaffIds;
    }

    public void setPartakeStaffIds(String partakeStaffIds) {
        this.partakeStaffIds = partakeStaffIds;
    }

    public String getStageCode() {
        return stageCode;
    }

    public void setStageCode(String stageCode) {
        this.stageCode = stageCode;
    }

    public String getStageName() {
        return stageName;
    }

    public void setStageName(String stageName) {
        this.stageName = stageName;
    }

    public String getChargeStaffName() {
        return chargeStaffName;
    }

    /**
     * The accessors capitalise the letter after h (getHDate, getHDesc, getHPlace) while the fields
     * are hdate, hdesc and hplace, so bean introspection reports properties HDate, HDesc and
     * HPlace rather than the field names.
     */
    public String getHDate() {
        return hdate;
    }

    public String getHDesc() {
        return hdesc;
    }

    public String getHPlace() {
        return hplace;
    }

    public String getPartakeStaffNames() {
        return partakeStaffNames;
    }

    public String getRegDate() {
        return regDate;
    }

    public void setRegDate(String regDate) {
        this.regDate = regDate;
    }

    public String getRegStaffId() {
        return regStaffId;
    }

    public void setRegStaffId(String regStaffId) {
        this.regStaffId = regStaffId;
    }

    public String getRegStaffName() {
        return regStaffName;
    }

    public void setRegStaffName(String regStaffName) {
        this.regStaffName = regStaffName;
    }

    public String getRemark() {
        return remark;
    }
}
