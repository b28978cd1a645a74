/*
 * Outer class with no fields or methods of its own, serving only to group StageRegisterContent.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;

public class StageRegisterOriginal implements Serializable {

    /**
     * Static nested and Serializable, so a record stands on its own: an id, log name and content,
     * excDesc, registration date and staff name, and a remark, all strings read through getters
     * only.
     */
    public static class StageRegisterContent implements Serializable {
        private String excDesc;
        private String id;
        private String logContent;
        private String logName;
        private String regDate;
        private String regStaffName;
        private String remark;

        public String getExcDesc() {
            return excDesc;
        }

        public String getId() {
            return id;
        }

        public String getLogContent() {
            return logContent;
        }

        public String getLogName() {
            return logName;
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
    }
}
