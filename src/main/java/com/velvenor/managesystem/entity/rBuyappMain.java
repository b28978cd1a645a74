/*
 * One buyapp head record: purpose, department and material kind as code and name pairs, the
 * project, status name, number, sum, date and run id. The code and name pairs, id, project and
 * status name have setters, so they can be changed in place. buyappCom, buyappDate, buyappName,
 * buyappNo, buyappSum, remark and runId can only be read here.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;

public class rBuyappMain implements Serializable {
    /**
     * Code and name are separate fields; setting buyPurposeCode does not update buyPurposeName, so
     * change both together to keep them consistent.
     */
    private String buyPurposeCode;
    private String buyappDeptCode;
    private String buyappDeptName;
    private String buyappStatusName;
    private String id;
    private String materialKindCode;
    private String materialKindName;
    private String projectId;
    private String projectName;
    private String buyPurposeName;
    private String buyappCom;
    private String buyappDate;
    private String buyappName;
    private String buyappNo;
    /**
     * buyappSum is a string, so a total must be parsed before any arithmetic and may be null.
     */
    private String buyappSum;
    private String remark;
    private String runId;

    public String getBuyPurposeCode() {
        return buyPurposeCode;
    }

    public void setBuyPurposeCode(String buyPurposeCode) {
        this.buyPurposeCode = buyPurposeCode;
    }

    public String getBuyappDeptCode() {
        return buyappDeptCode;
    }

    public void setBuyappDeptCode(String buyappDeptCode) {
        this.buyappDeptCode = buyappDeptCode;
    }

    public String getBuyappDeptName() {
        return buyappDeptName;
    }

    public void setBuyappDeptName(String buyappDeptName) {
        this.buyappDeptName = buyappDeptName;
    }

    public String getBuyappStatusName() {
        return buyappStatusName;
    }

    public void setBuyappStatusName(String buyappStatusName) {
        this.buyappStatusName = buyappStatusName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMaterialKindCode() {
        return materialKindCode;
    }

    public void setMaterialKindCode(String materialKindCode) {
        this.materialKindCode = materialKindCode;
    }

    public String getMaterialKindName() {
        return materialKindName;
    }

    public void setMaterialKindName(String materialKindName) {
        this.materialKindName = materialKindName;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getBuyPurposeName() {
        return buyPurposeName;
    }

    public void setBuyPurposeName(String buyPurposeName) {
        this.buyPurposeName = buyPurposeName;
    }

    /**
     * The getters from here on have no matching setters; their fields hold whatever was filled in
     * from outside this class.
     */
    public String getBuyappCom() {
        return buyappCom;
    }

    public String getBuyappDate() {
        return buyappDate;
    }

    public String getBuyappName() {
        return buyappName;
    }

    public String getBuyappNo() {
        return buyappNo;
    }

    public String getBuyappSum() {
        return buyappSum;
    }

    public String getRemark() {
        return remark;
    }

    public String getRunId() {
        return runId;
    }
}
