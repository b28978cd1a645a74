/*
 * Wraps a list of reply records, each a static nested ProblemReplyContent with read-only string
 * fields for the reply text, finish flag, registration details and four resource paths. No setter
 * or constructor assigns any field, so values stay null unless reflection or deserialization fills
 * them.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class ProblemReplyOriginal implements Serializable {
    private ArrayList<ProblemReplyContent> rows;

    public ArrayList<ProblemReplyContent> getRows() {
        // Returns the held list itself, not a copy, so a caller that edits it changes this
        // object's rows.
        return rows;
    }

    public static class ProblemReplyContent implements Serializable {
        private String ifFinish;
        private String regDate;
        private String regStaffName;
        private String remark;
        private String reply;
        /**
         * The paths sit in four fixed slots rather than a list, so a caller wanting every path
         * reads each slot in turn and skips the null ones.
         */
        private String resourcePath1;
        private String resourcePath2;
        private String resourcePath3;
        private String resourcePath4;

        public String getIfFinish() {
            return ifFinish;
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

        public String getReply() {
            return reply;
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
    }
}
