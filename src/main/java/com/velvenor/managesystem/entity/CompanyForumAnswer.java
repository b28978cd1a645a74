/*
 * Wraps a list of forum replies. Each reply carries its id, pid and mainId, the reply text, and
 * the poster's name, picture, mobile, department and email, plus a remark and a registration date.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The server's answer to a query for actualObject.
 */
public class CompanyForumAnswer implements Serializable {
    private ArrayList<actualObject> rows;

    public ArrayList<actualObject> getRows() {
        return rows;
    }

    /**
     * A separate type from CompanyForumTopic.actualObject despite sharing the simple name, so code
     * that uses both must qualify each by its outer class.
     */
    public static class actualObject implements Serializable {
        private String id;
        /**
         * pid and mainId are plain strings; this class does not resolve them to other objects or
         * check that they exist.
         */
        private String pid;
        private String mainId;
        private String discussContents;
        private String regStaffName;
        private String picture;
        private String mobile;
        private String deptName;
        private String email;
        private String remark;
        private String regDate;

        public String getId() {
            return id;
        }

        public String getPid() {
            return pid;
        }

        public String getMainId() {
            return mainId;
        }

        public String getDiscussContents() {
            return discussContents;
        }

        public String getRegStaffName() {
            return regStaffName;
        }

        public String getPicture() {
            return picture;
        }

        public String getMobile() {
            return mobile;
        }

        public String getDeptName() {
            return deptName;
        }

        public String getEmail() {
            return email;
        }

        public String getRemark() {
            return remark;
        }

        public String getRegDate() {
            return regDate;
        }
    }
}
