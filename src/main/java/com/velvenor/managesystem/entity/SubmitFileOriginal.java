/*
 * Outer class without members of its own that groups SubmitFileContent.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;

public class SubmitFileOriginal implements Serializable {

    /**
     * Static nested and Serializable on its own; each record holds an id, dataPath, dataStatus,
     * projectpropName and remark as strings, readable through getters only and null until filled
     * by reflection or deserialization.
     */
    public static class SubmitFileContent implements Serializable {
        private String dataPath;
        private String dataStatus;
        private String id;
        private String projectpropName;
        private String remark;

        public String getDataPath() {
            return dataPath;
        }

        public String getDataStatus() {
            return dataStatus;
        }

        public String getId() {
            return id;
        }

        public String getProjectpropName() {
            return projectpropName;
        }

        public String getRemark() {
            return remark;
        }
    }
}
