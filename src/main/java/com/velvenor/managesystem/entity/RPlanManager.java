/*
 * Holds one plan or task row: its kind, content, status and evaluation, the people assigned, its
 * project, timings and scores. Beyond plain getters it derives two values. The first is a colour
 * resource for the plan kind, chosen from planKindType. The second is whether a given job number
 * may evaluate the task, judged from taskManId, evaStatus and planStatusName. Only workTime has a
 * setter; the other fields can't be changed through its methods.
 */
package com.velvenor.managesystem.entity;

import com.velvenor.managesystem.zhibaoyun.R;

import java.io.Serializable;

public class RPlanManager implements Serializable {
    /**
     * workTime and resultScore are boxed Float and may be null; unboxing either to float then
     * throws NullPointerException.
     */
    private Float workTime;
    private String coopManIds;
    private String coopManNames;
    private String docPath;
    private String evaStatus;
    private String excManId;
    private String excManName;
    private String id;
    private String planActeTime;
    private String planContentDesc;
    private String planEsteTime;
    private String planKindName;
    private String planKindSummary;
    private String planKindType;
    private String planStagecompleteTime;
    private String planStatus;
    private String planStatusName;
    private String projectId;
    private String projectName;
    /**
     * rateCurrent is raw text; nothing here checks its range or format.
     */
    private String rateCurrent;
    private String regDate;
    private String regStaffId;
    private String regStaffName;
    private String resultDescEvalu;
    private Float resultScore;
    private String taskManId;
    private String taskManName;
    /**
     * Starts false on a new instance; the class has no setter for it.
     */
    private boolean canDeleteDistribute;

    public Float getWorkTime() {
        return workTime;
    }

    public void setWorkTime(Float workTime) {
        this.workTime = workTime;
    }

    public String getCoopManIds() {
        return coopManIds;
    }

    public String getCoopManNames() {
        return coopManNames;
    }

    public String getDocPath() {
        return docPath;
    }

    public String getEvaStatus() {
        return evaStatus;
    }

    public String getExcManId() {
        return excManId;
    }

    public String getExcManName() {
        return excManName;
    }

    public String getId() {
        return id;
    }

    public String getPlanActeTime() {
        return planActeTime;
    }

    public String getPlanContentDesc() {
        return planContentDesc;
    }

    public String getPlanEsteTime() {
        // Shown through String.valueOf or a format: one not given reads empty, not "null".
        return planEsteTime == null ? "" : planEsteTime;
    }

    /**
     * The colour resource of the kind badge: temporary plans stand apart from weekly and other plans.
     */
    public int getPlanKindColor() {
        // planKindType is the argument of equalsIgnoreCase, so a null type is no error and falls
        // through to standard_info. For example, "temp" gives orange, "WEEK" gives primary, and
        // any other text gives standard_info.
        if ("Temp".equalsIgnoreCase(planKindType)) {
            return R.color.orange;
        }
        if ("Week".equalsIgnoreCase(planKindType)) {
            return R.color.primary;
        }
        return R.color.standard_info;
    }

    public String getPlanKindName() {
        return planKindName;
    }

    public String getPlanKindSummary() {
        return planKindSummary;
    }

    public String getPlanKindType() {
        return planKindType;
    }

    public String getPlanStagecompleteTime() {
        return planStagecompleteTime;
    }

    public String getPlanStatus() {
        return planStatus;
    }

    public String getPlanStatusName() {
        return planStatusName;
    }

    public String getProjectId() {
        return projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getRateCurrent() {
        return rateCurrent;
    }

    public String getRegDate() {
        return regDate;
    }

    public String getRegStaffId() {
        return regStaffId;
    }

    public String getRegStaffName() {
        return regStaffName;
    }

    public String getResultDescEvalu() {
        return resultDescEvalu;
    }

    public Float getResultScore() {
        return resultScore;
    }

    public String getTaskManId() {
        return taskManId;
    }

    public String getTaskManName() {
        return taskManName;
    }

    public boolean isCanDeleteDistribute() {
        return canDeleteDistribute;
    }

    /**
     * Only the one who assigned the task evaluates it, once it is finished (已完成) and not yet
     * evaluated (noeval), as a task's send-back asks.
     */
    public boolean isCanEvaluate(String jobNumber) {
        // Checks run left to right, so a null jobNumber returns false before equals is reached.
        // Example: with jobNumber and taskManId both "A1", evaStatus "NoEval" and planStatusName
        // exactly the finished status, the result is true. evaStatus ignores case, but the status
        // name must match exactly.
        return jobNumber != null && jobNumber.equals(taskManId)
                && "noeval".equalsIgnoreCase(evaStatus) && "已完成".equals(planStatusName);
    }
}
