/*
 * Wraps a list of project stage rows, each an inner ProjectProgressSuper holding the stage name,
 * the person in charge as id and name, planned and actual start and end times, status, remark and
 * two extra text slots. ProgressNoteParams keeps one of these rows as its main item.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class ProjectProgressOriginal implements Serializable {
    private ArrayList<ProjectProgressSuper> rows;

    public ArrayList<ProjectProgressSuper> getRows() {
        return rows;
    }

    /**
     * This class is declared non-static, so each row holds a reference to its enclosing
     * ProjectProgressOriginal. Building one needs an outer instance, and Java serialization of a
     * row writes that outer object and its whole list too.
     */
    public class ProjectProgressSuper implements Serializable {
        private String actETime;
        private String actSTime;
        private String chargeManId;
        private String chargeManName;
        private String ext1;
        private String ext2;
        private String id;
        private String planETime;
        private String planSTime;
        private String realDataStatus;
        private String remark;
        private String stageName;

        public String getActETime() {
            return actETime;
        }

        public String getActSTime() {
            return actSTime;
        }

        public String getChargeManId() {
            return chargeManId;
        }

        public String getChargeManName() {
            return chargeManName;
        }

        public String getExt1() {
            return ext1;
        }

        public String getExt2() {
            return ext2;
        }

        public String getId() {
            return id;
        }

        public String getPlanETime() {
            return planETime;
        }

        public String getPlanSTime() {
            return planSTime;
        }

        public String getRealDataStatus() {
            return realDataStatus;
        }

        public String getRemark() {
            return remark;
        }

        public String getStageName() {
            return stageName;
        }
    }
}
