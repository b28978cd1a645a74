package com.velvenor.managesystem.entity;

import java.io.Serializable;

public class Task implements Serializable {
    private int mMenuId;
    private String actInstId;
    private String businessKey;
    private String createTime;
    private String createtime;
    private String creator;
    private String creatorId;
    private String delegationState;
    private String id;
    private String myTaksId;
    private String name;
    private String processDefinitionId;
    private String radio1Name;
    private String radio2Name;
    private String radio3Name;
    private String runId;
    private String status;
    private String subject;
    private String taskDefinitionKey;
    private String userNodeType;

    public int getmMenuId() {
        return mMenuId;
    }

    public void setmMenuId(int mMenuId) {
        this.mMenuId = mMenuId;
    }

    public String getActInstId() {
        return actInstId;
    }

    public String getBusinessKey() {
        return businessKey;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getCreator() {
        return creator;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public String getDelegationState() {
        return delegationState;
    }

    public String getId() {
        return id;
    }

    public String getMyTaksId() {
        return myTaksId;
    }

    public String getName() {
        return name;
    }

    public String getProcessDefinitionId() {
        return processDefinitionId;
    }

    public String getRadio1Name() {
        return radio1Name;
    }

    public String getRadio2Name() {
        return radio2Name;
    }

    public String getRadio3Name() {
        return radio3Name;
    }

    public String getRunId() {
        return runId;
    }

    public String getStatus() {
        return status;
    }

    public String getSubject() {
        return subject;
    }

    public String getTaskDefinitionKey() {
        return taskDefinitionKey;
    }

    public String getUserNodeType() {
        return userNodeType;
    }

    public boolean isToDo() {
        return mMenuId == 0;
    }
}
