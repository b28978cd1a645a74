package com.velvenor.managesystem.ui;

import java.io.Serializable;

/**
 * 项目统计的显示列: 每个字段是一列的列名, 为空表示不统计也不显示这一列。
 * The column names are sent joined as queryColsStr; the list and the detail screen show a column
 * only while its name here is not empty. Some columns are read under two names.
 */
public class ProjectCountContent implements Serializable {
    private String projectKindName;//项目类别
    private String stages;//项目阶段
    private String partaName;//甲方
    private String pmName;//项目经理
    private String requireDate;//完成时间
    private String projectSignDate;//签订日期
    private String ifAcceptance;//是否验收

    public ProjectCountContent(String projectKindName, String stages, String partaName, String pmName,
                               String requireDate, String projectSignDate, String ifAcceptance) {
        this.projectKindName = projectKindName;
        this.stages = stages;
        this.partaName = partaName;
        this.pmName = pmName;
        this.requireDate = requireDate;
        this.projectSignDate = projectSignDate;
        this.ifAcceptance = ifAcceptance;
    }

    public String getProjectKindName() {
        return projectKindName;
    }

    public String getProjectKind() {
        return projectKindName;
    }

    public String getStages() {
        return stages;
    }

    public String getPartaName() {
        return partaName;
    }

    public String getCustomer() {
        return partaName;
    }

    public String getPmName() {
        return pmName;
    }

    public String getRequireDate() {
        return requireDate;
    }

    public String getFinishTime() {
        return requireDate;
    }

    public String getProjectSignDate() {
        return projectSignDate;
    }

    public String getSignDate() {
        return projectSignDate;
    }

    public String getSignTime() {
        return projectSignDate;
    }

    public String getIfAcceptance() {
        return ifAcceptance;
    }

    public String getIsCheck() {
        return ifAcceptance;
    }
}
