/*
 * Maps a feedback list response. Each ProblemBackContent in rows carries the feedback text, an
 * ifReply flag, a remark, a status, the registering staff and date, a runId, resname and up to
 * four resource paths. All fields are strings read through getters only.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class ProblemBackOriginal implements Serializable {
    private ArrayList<ProblemBackContent> rows;

    public ArrayList<ProblemBackContent> getRows() {
        return rows;
    }

    /**
     * Static nested, so a row can exist without an enclosing ProblemBackOriginal.
     */
    public static class ProblemBackContent implements Serializable {
        private String dataStatus;
        private String feedback;
        private String id;
        /**
         * ifReply is a text flag and must be compared as a string.
         */
        private String ifReply;
        private String regDate;
        private String regStaffId;
        private String regStaffName;
        private String remark;
        private String resname;
        /**
         * The paths sit in four fixed slots rather than a list, so a caller gathering them must
         * check each of resourcePath1 to resourcePath4 and skip any that is null or empty.
         */
        private String resourcePath1;
        private String resourcePath2;
        private String resourcePath3;
        private String resourcePath4;
        private String runId;

        public String getDataStatus() {
            return dataStatus;
        }

        public String getFeedback() {
            return feedback;
        }

        public String getId() {
            return id;
        }

        public String getIfReply() {
            return ifReply;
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

        public String getRemark() {
            return remark;
        }

        public String getResname() {
            return resname;
        }

        public String getResourcePath1() {
            return resourcePath1;
        }

        public String getResourcePath2() {
            return resourcePath2;
        }

        public String getResourcePath3() {
            return resourcePath3;
        }

        public String getResourcePath4() {
            return resourcePath4;
        }

        public String getRunId() {
            return runId;
        }
    }
}
