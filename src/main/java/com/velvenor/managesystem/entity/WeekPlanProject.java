/*
 * Wraps rows of Project; each row holds id, projectName, partaName, dataStatus and regDate as
 * strings.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;
import java.util.List;

public class WeekPlanProject implements Serializable {
    private List<Project> rows;

    public List<Project> getRows() {
        return rows;
    }

    /**
     * A static nested class, so Project instances stand alone; regDate is held as a string and is
     * not parsed into a date.
     */
    public static class Project implements Serializable {
        private String dataStatus;
        private String id;
        private String partaName;
        private String projectName;
        private String regDate;

        public String getDataStatus() {
            return dataStatus;
        }

        public String getId() {
            return id;
        }

        public String getPartaName() {
            return partaName;
        }

        public String getProjectName() {
            return projectName;
        }

        public String getRegDate() {
            return regDate;
        }
    }
}
