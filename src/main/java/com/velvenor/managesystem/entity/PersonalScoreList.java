/*
 * Maps a list response of score records. Each PersonalScoreContent in rows holds text fields for
 * the checking, registering and paying staff, organization, key position, member code, remark,
 * reward kind, and the punValue and rewValue figures. The class has getters only. Because punValue
 * and rewValue arrive as strings, any sum must parse them and deal with null or empty text.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;
import java.util.List;

public class PersonalScoreList implements Serializable {
    private List<PersonalScoreContent> rows;

    public List<PersonalScoreContent> getRows() {
        return rows;
    }

    /**
     * Static nested, so a row can be built without an enclosing PersonalScoreList.
     */
    public static class PersonalScoreContent implements Serializable {
        private String checkDate;
        private String checkStaffName;
        private String dataStatus;
        private String id;
        private String inOrgCode;
        private String inOrgName;
        private String inStaffName;
        private String keypositionName;
        private String memberCode;
        /**
         * The paying staff is held as both an id and a name, which are read independently.
         */
        private String payStaffId;
        private String payStaffName;
        private String punValue;
        private String regDate;
        private String regStaffName;
        private String remark;
        private String rewValue;
        private String rewardCom;
        /**
         * rewardKindCode and rewardKindName come as a pair, a code beside its label, and neither
         * is derived from the other.
         */
        private String rewardKindCode;
        private String rewardKindName;

        public String getCheckDate() {
            return checkDate;
        }

        public String getCheckStaffName() {
            return checkStaffName;
        }

        public String getDataStatus() {
            return dataStatus;
        }

        public String getId() {
            return id;
        }

        public String getInOrgCode() {
            return inOrgCode;
        }

        public String getInOrgName() {
            return inOrgName;
        }

        public String getInStaffName() {
            return inStaffName;
        }

        public String getKeypositionName() {
            return keypositionName;
        }

        public String getMemberCode() {
            return memberCode;
        }

        public String getPayStaffId() {
            return payStaffId;
        }

        public String getPayStaffName() {
            return payStaffName;
        }

        public String getPunValue() {
            return punValue;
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

        public String getRewValue() {
            return rewValue;
        }

        public String getRewardCom() {
            return rewardCom;
        }

        public String getRewardKindCode() {
            return rewardKindCode;
        }

        public String getRewardKindName() {
            return rewardKindName;
        }
    }
}
