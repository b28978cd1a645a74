/*
 * Wraps rows of WorkRequestDetail. Each row describes a cooperate request: details, the cooperate
 * man's id and name, type code and name, data status, finish time, reg fields, run id and topic
 * file. Every value is a string, and only id has a setter.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class WrokRequestList implements Serializable {
    private ArrayList<WorkRequestDetail> rows;

    public ArrayList<WorkRequestDetail> getRows() {
        return rows;
    }

    /**
     * An inner class, not a static one: each instance holds a hidden link to a WrokRequestList, so
     * creating one needs an outer instance, as in list.new WorkRequestDetail(). Java serialization
     * of a detail also writes that outer list.
     */
    public class WorkRequestDetail implements Serializable {
        private String id;
        private String cooperateDetails;
        private String cooperateManId;
        private String cooperateManName;
        private String cooperateType;
        private String cooperateTypeName;
        private String dataStatus;
        /**
         * finishTime and regDate are text and are not parsed into dates.
         */
        private String finishTime;
        private String regDate;
        private String regStaffId;
        private String regStaffName;
        private String runId;
        private String topicFile;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCooperateDetails() {
            return cooperateDetails;
        }

        public String getCooperateManId() {
            return cooperateManId;
        }

        public String getCooperateManName() {
            return cooperateManName;
        }

        public String getCooperateType() {
            return cooperateType;
        }

        public String getCooperateTypeName() {
            return cooperateTypeName;
        }

        public String getDataStatus() {
            return dataStatus;
        }

        public String getFinishTime() {
            return finishTime;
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

        public String getRunId() {
            return runId;
        }

        public String getTopicFile() {
            return topicFile;
        }
    }
}
