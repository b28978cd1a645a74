/*
 * Holds the filters for a project query: a contact-time range, party A's name, project kind as
 * code and name, and project name. It extends BaseParams without a type argument and relies on the
 * default constructor, so every filter starts null until its setter is called.
 */
package com.velvenor.managesystem.entity;

public class ProjectQueryParams extends BaseParams {
    private String beginContactTime;
    private String endContactTime;
    private String partaName;
    private String projectKindCode;
    private String projectKindName;
    private String projectName;

    public String getBeginContactTime() {
        return beginContactTime;
    }

    /**
     * The range bounds are plain text, and nothing here checks their format or keeps
     * beginContactTime before endContactTime.
     */
    public void setBeginContactTime(String beginContactTime) {
        this.beginContactTime = beginContactTime;
    }

    public String getEndContactTime() {
        return endContactTime;
    }

    public void setEndContactTime(String endContactTime) {
        this.endContactTime = endContactTime;
    }

    public String getPartaName() {
        return partaName;
    }

    public void setPartaName(String partaName) {
        this.partaName = partaName;
    }

    public String getProjectKindCode() {
        return projectKindCode;
    }

    public void setProjectKindCode(String projectKindCode) {
        this.projectKindCode = projectKindCode;
    }

    public String getProjectKindName() {
        return projectKindName;
    }

    public void setProjectKindName(String projectKindName) {
        this.projectKindName = projectKindName;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }
}
