package com.velvenor.managesystem.entity;

import java.io.Serializable;
import java.util.Date;

public class RSealsUseApp implements Serializable {
    private Date actBackDays;
    private Date actUseDays;
    private Date applydeptDate;
    private String dataStatus;
    private String docPath;
    private String id;
    private String isCarryOut;
    private Date regDate;
    private String agent;
    private String applyNo;
    private String applyText;
    private String applydeptName;
    private String docBlob;
    private String regStaffName;
    private String remark;
    private long runId;
    private String sealsType;
    private String useName;

    public Date getActBackDays() {
        return actBackDays;
    }

    public void setActBackDays(Date actBackDays) {
        this.actBackDays = actBackDays;
    }

    public Date getActUseDays() {
        return actUseDays;
    }

    public void setActUseDays(Date actUseDays) {
        this.actUseDays = actUseDays;
    }

    public Date getApplydeptDate() {
        return applydeptDate;
    }

    public void setApplydeptDate(Date applydeptDate) {
        this.applydeptDate = applydeptDate;
    }

    public String getDataStatus() {
        return dataStatus;
    }

    public void setDataStatus(String dataStatus) {
        this.dataStatus = dataStatus;
    }

    public String getDocPath() {
        return docPath;
    }

    public void setDocPath(String docPath) {
        this.docPath = docPath;
    }

    public String getId() {
        return id;
    }

    public RSealsUseApp setId(String id) {
        this.id = id;
        return this;
    }

    public void setIsCarryOut(String isCarryOut) {
        this.isCarryOut = isCarryOut;
    }

    public Date getRegDate() {
        return regDate;
    }

    public void setRegDate(Date regDate) {
        this.regDate = regDate;
    }

    public String getAgent() {
        return agent;
    }

    public String getApplyNo() {
        return applyNo;
    }

    public String getApplyText() {
        return applyText;
    }

    public String getApplydeptName() {
        return applydeptName;
    }

    public String getDocBlob() {
        return docBlob;
    }

    public String getRegStaffName() {
        return regStaffName;
    }

    public String getRemark() {
        return remark;
    }

    public long getRunId() {
        return runId;
    }

    public String getSealsType() {
        return sealsType;
    }

    public String getUseName() {
        return useName;
    }

    public boolean isCarryOut() {
        return "T".equalsIgnoreCase(isCarryOut);
    }
}
