/*
 * Carries a project row and a budget type. Unlike ProgressNoteParams, its constructor sets nothing
 * inherited from BaseParams, which it extends without a type argument.
 */
package com.velvenor.managesystem.entity;

public class ProjectFeeBudgetParams extends BaseParams {
    private String budgetType;
    private ProjectCollectOriginal.ProjectCollectContent projectItem;

    public String getBudgetType() {
        return budgetType;
    }

    public ProjectCollectOriginal.ProjectCollectContent getProjectItem() {
        return projectItem;
    }

    public ProjectFeeBudgetParams(ProjectCollectOriginal.ProjectCollectContent projectItem, String budgetType) {
        this.projectItem = projectItem;
        this.budgetType = budgetType;
    }
}
