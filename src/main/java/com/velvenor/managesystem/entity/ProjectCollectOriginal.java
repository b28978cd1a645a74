/*
 * Wraps a list of project summary rows covering party names, departments, manager, principals,
 * project kind, dates, remaining days, stages and acceptance flag. Each row is an inner
 * ProjectCollectContent whose fields are read through getters, with id the only one that can be
 * set.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class ProjectCollectOriginal implements Serializable {
    private ArrayList<ProjectCollectContent> rows;

    /**
     * Returns the stored list itself, so callers share it with this object.
     */
    public ArrayList<ProjectCollectContent> getRows() {
        return rows;
    }

    /**
     * This class is not declared static, so every instance keeps a hidden reference to an
     * enclosing ProjectCollectOriginal. Creating one needs outer.new ProjectCollectContent(), and
     * Java serialization of a row also writes that enclosing object.
     */
    public class ProjectCollectContent implements Serializable {
        private String id;
        private String ifAcceptance;
        private String partaName;
        private String partbDeptName;
        private String pmDeptName;
        private String pmId;
        private String pmName;
        private String principalNames;
        private String projectKindName;
        private String projectLeaveDays;
        private String projectName;
        private String projectSignDate;
        private String regDate;
        private String regStaffName;
        private String remark;
        private String requireDate;
        private String stages;

        public String getId() {
            return id;
        }

        /**
         * This is the only setter in the row, so id can be replaced while every other field keeps
         * its filled-in value.
         */
        public void setId(String id) {
            this.id = id;
        }

        public String getIfAcceptance() {
            return ifAcceptance;
        }

        public String getPartaName() {
            return partaName;
        }

        public String getPartbDeptName() {
            return partbDeptName;
        }

        public String getPmDeptName() {
            return pmDeptName;
        }

        public String getPmId() {
            return pmId;
        }

        public String getPmName() {
            return pmName;
        }

        public String getPrincipalNames() {
            return principalNames;
        }

        public String getProjectKindName() {
            return projectKindName;
        }

        public String getProjectLeaveDays() {
            return projectLeaveDays;
        }

        public String getProjectName() {
            return projectName;
        }

        public String getProjectSignDate() {
            return projectSignDate;
        }

        public String getRegDate() {
            return regDate;
        }

        public String getRegStaffName() {
            return regStaffName;
        }

        public String getRemark() {
            return remark;
        }

        public String getRequireDate() {
            return requireDate;
        }

        public String getStages() {
            return stages;
        }
    }
}
