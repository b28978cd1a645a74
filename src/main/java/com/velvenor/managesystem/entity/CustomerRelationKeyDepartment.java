/*
 * Wraps a list of department entries under dataList. Each DepartMentList entry holds one
 * organisation's id, code, name, manager and director names, duty description, status and
 * registration data, all as read-only strings.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The server's answer to a query for DepartMentList.
 */
public class CustomerRelationKeyDepartment implements Serializable {
    /**
     * Null until filled; callers should check before iterating.
     */
    private ArrayList<DepartMentList> dataList;

    /**
     * Returns the stored list itself, so changes made through it affect this object.
     */
    public ArrayList<DepartMentList> getDataList() {
        return dataList;
    }

    /**
     * Despite its name, each instance is one entry of the list, not a list itself; it is static
     * and Serializable so it can travel with the outer object.
     */
    public static class DepartMentList implements Serializable {
        private String id;
        private String orgCode;
        private String orgName;
        private String managerName;
        private String directorName;
        private String dutyDescript;
        private String dataStatus;
        private String regStaffId;
        private String regStaffName;
        private String regDate;

        public String getId() {
            return id;
        }

        public String getOrgCode() {
            return orgCode;
        }

        public String getOrgName() {
            return orgName;
        }

        public String getManagerName() {
            return managerName;
        }

        public String getDirectorName() {
            return directorName;
        }

        public String getDutyDescript() {
            return dutyDescript;
        }

        public String getDataStatus() {
            return dataStatus;
        }

        public String getRegStaffId() {
            return regStaffId;
        }

        public String getRegStaffName() {
            return regStaffName;
        }

        public String getRegDate() {
            return regDate;
        }
    }
}
